/*
 * Drives the app's start, language choice, phone-and-OTP login, menu language change and forced
 * logout through Robolectric, checking screens, toasts, dialogs, saved preferences and what the
 * local test server recorded. Each test uses helpers inherited from AppTest and reads the server's
 * records through server.state(), so the tests rely on 9000000001 being a known dealer there and
 * on 9999999999 not being one. Started intents are read from the application shadow's queue, so a
 * test that expects a particular next intent first drains any intent it does not care about.
 */
package com.evsarix.winnerclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;

import com.evsarix.winnerclub.ui.HomeActivityRk;
import com.evsarix.winnerclub.ui.Languageselection;
import com.evsarix.winnerclub.ui.LoginActivityNew;
import com.evsarix.winnerclub.ui.Navigationview;
import com.evsarix.winnerclub.ui.OtpActivity;
import com.evsarix.winnerclub.ui.SplashActivity;
import com.evsarix.winnerclub.ui.order.LanguageActivity;
import com.evsarix.winnerclub.utils.SharedPrefrenceHelper;
import com.scci.winnerclub.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The start, the language choice and the login with phone and OTP, and the credential check. */
public class StartAndLoginTest extends AppTest {

    @Test
    public void firstRunAsksTheLanguageThenGoesToLogin() {
        launch();
        Languageselection languages = next(Languageselection.class);
        Spinner spinner = languages.findViewById(R.id.spn_language_type);
        // More than one item is waited for because item 0 is the "Select Language" prompt asserted
        // next; the Hindi check then reads item 2.
        waitFor("languages from the server", () -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > 1);
        assertEquals("Select Language", spinner.getAdapter().getItem(0));
        assertEquals("हिन्दी", spinner.getAdapter().getItem(2));
        spinner.setSelection(2);
        // Choosing an item is expected to save its code, and the wait ends once the stored
        // language id is "hi", the code that goes with item 2.
        waitFor("the choice kept", () -> SharedPrefrenceHelper.getLanguageID(app()).equals("hi"));
        click(languages, "proceedtologin");
        LoginActivityNew login = next(LoginActivityNew.class);
        shadowOf(app()).getNextStartedActivity(); // the phone-number picker over the login
        type(login, R.id.et_phone_number_main, "9000000001");
        // cbShowPwd acts as the terms checkbox: loginChecksTermsPhoneAndOtp shows that signing in
        // without ticking it gives the terms toast.
        click(login, R.id.cbShowPwd);
        click(login, "clickSignin");
        next(OtpActivity.class);
        // The first SMS the server recorded must carry the Hindi text, so the language chosen
        // above has to reach the OTP request.
        assertTrue(server.state().smsSent().get(0).contains("aapka OTP"));
        // A relaunch with a language stored but no OTP entered is expected to go straight to
        // login, skipping the language screen.
        launch();
        next(LoginActivityNew.class);
    }

    @Test
    public void languageChosenInTheMenuRestartsTheAppInIt() {
        HomeActivityRk home = login("9000000001");
        click(home, R.id.menuImg);
        Navigationview menu = next(Navigationview.class);
        click(menu, R.id.language);
        LanguageActivity choice = next(LanguageActivity.class);
        RecyclerView list = choice.findViewById(R.id.recycleListView);
        waitFor("language rows", () -> list.getChildCount() > 1);
        // Row 1 is clicked, and its code is not hard-coded here: it is read back from the restart
        // intent's lid extra and compared after the restart.
        list.getChildAt(1).findViewById(R.id.clickTxt).performClick();
        Intent restart = shadowOf(app()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        String code = restart.getStringExtra("lid");
        // Robolectric only records started intents and never launches them, so the restart intent
        // is handed to a new SplashActivity by hand.
        Robolectric.buildActivity(SplashActivity.class, restart).setup();
        assertEquals(code, SharedPrefrenceHelper.getLanguageID(app()));
        // The session is still stored, so the restarted splash is expected to lead back to home,
        // not to login.
        next(HomeActivityRk.class);
    }

    @Test
    public void logsInWithTheOtpTheServerSentAndShowsTheDealer() {
        HomeActivityRk home = login("9000000001");
        waitFor("points", () -> !text(home, R.id.totalPointTxt).isEmpty());
        // The screen must show exactly the String.valueOf form of the server's remainingPoints, so
        // any separators or units on screen would fail this check.
        assertEquals(String.valueOf(server.state().dealerByPhone("9000000001").remainingPoints()), text(home, R.id.totalPointTxt));
        // endsWith leaves room for a greeting or prefix before the dealer's name.
        assertTrue(text(home, R.id.dealernamehome).endsWith("Amit"));
        assertTrue(SharedPrefrenceHelper.getIsLogin(app()));
        assertEquals("1001", SharedPrefrenceHelper.getUUID(app()));
    }

    @Test
    public void loginChecksTermsPhoneAndOtp() {
        LoginActivityNew login = toLogin();
        type(login, R.id.et_phone_number_main, "9000000001");
        // The number is valid, yet the terms toast appears because the checkbox is still unticked,
        // so the terms are checked before the phone.
        click(login, "clickSignin");
        assertEquals("Please agree to our terms and privacy policy", toast());
        click(login, R.id.cbShowPwd);
        type(login, R.id.et_phone_number_main, "90000");
        click(login, "clickSignin");
        assertEquals("Please enter valid phone number", toast());
        // A null lastOtp shows that the five-digit number was refused before any OTP request
        // reached the server.
        assertNull(server.state().lastOtp("90000"));

        type(login, R.id.et_phone_number_main, "9000000001");
        click(login, "clickSignin");
        OtpActivity otp = next(OtpActivity.class);
        // An empty OTP field gives a toast, not the invalid-OTP dialog.
        click(otp, "submitotp");
        assertEquals("Please enter Otp", toast());
        String right = server.state().lastOtp("9000000001");
        // Picks a code certain to differ from the real one: "111111" when the server's OTP happens
        // to be "000000", otherwise "000000".
        type(otp, R.id.user_name_otp_new, right.equals("000000") ? "111111" : "000000");
        click(otp, "submitotp");
        dialogShowing("Invalid OTP");
        assertFalse(SharedPrefrenceHelper.getIsLogin(app()));
    }

    @Test
    public void unknownPhoneIsRefused() {
        LoginActivityNew login = toLogin();
        type(login, R.id.et_phone_number_main, "9999999999");
        click(login, R.id.cbShowPwd);
        click(login, "clickSignin");
        dialogShowing("This phone number is not registered with us");
        // A null intent means nothing was started, so the refused dealer stays on the login
        // screen.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void updateDueLogsTheDealerOut() {
        HomeActivityRk home = login("9000000001");
        // After the server's app version is set to 9.9, the pause and resume cycle makes home
        // check it again and show the logout message.
        server.state().settings.appVersion = "9.9";
        current.pause().resume();
        Dialog message = dialogShowing(home.getString(R.string.logout_msg));
        // Okay is pressed inside the dialog's own window, because a dialog's views are not part of
        // the activity's view tree.
        press(message.getWindow().getDecorView(), "Okay");
        waitFor("logout", () -> !SharedPrefrenceHelper.getIsLogin(app()));
        // Logout must end by starting SplashActivity.
        assertEquals(SplashActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }
}
