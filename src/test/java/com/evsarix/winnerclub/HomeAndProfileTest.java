/*
 * Checks the dealer-facing screens reached from Home and its menu against the stub server: what
 * Home and the menu show for two dealers, the photo upload through the picker and crop screens,
 * profile edits with UPI checks, the more-details form, contact and call buttons, feedback, the
 * web pages and logout. Most tests log in as AMIT, dealer 1001, and open the menu through menu().
 * Expected values come from server.state(), or over HTTP from get(), so they follow the server's
 * data. Where a screen loads asynchronously the tests wait with waitFor, sometimes repeating a
 * click until a start is recorded. Dialers and web pages are checked through the next recorded
 * start, which assertDial and assertWebPage consume.
 */
package com.evsarix.winnerclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evsarix.winnerclub.ui.ContactActivity;
import com.evsarix.winnerclub.ui.Dashboardui;
import com.evsarix.winnerclub.ui.Feedback;
import com.evsarix.winnerclub.ui.HomeActivityRk;
import com.evsarix.winnerclub.ui.Languageselection;
import com.evsarix.winnerclub.ui.MoreDetails;
import com.evsarix.winnerclub.ui.Navigationview;
import com.evsarix.winnerclub.ui.SignupActivity;
import com.evsarix.winnerclub.ui.SplashActivity;
import com.evsarix.winnerclub.ui.order.Keys;
import com.evsarix.winnerclub.ui.order.ProductListActivity;
import com.evsarix.winnerclub.utils.SharedPrefrenceHelper;
import com.scci.winnerclub.R;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import stubserver.State;

/** Home dashboard, the menu and profile, profile edit and more details, contact, feedback, web pages, calls, logout. */
public class HomeAndProfileTest extends AppTest {

    /**
     * The login phone of dealer 1001, as the more-details test asserts at its end.
     */
    private static final String AMIT = "9000000001";

    @Test
    public void homeShowsTheDealersNamePointsRankOffersAndContract() throws Exception {
        HomeActivityRk home = login(AMIT);
        State.Dealer amit = server.state().dealerByPhone(AMIT);
        // Both fields are filled from server replies after login, so they are awaited before any
        // check.
        waitFor("points and rank", () -> !text(home, R.id.totalPointTxt).isEmpty() && !text(home, R.id.rankName).isEmpty());
        assertEquals(home.getString(R.string.welcome) + " Amit", text(home, R.id.dealernamehome));
        assertEquals("PATIL AUTO CARE", text(home, R.id.dealerNameTxt));
        // The points shown are the server's remaining points for this dealer, as plain text.
        assertEquals(String.valueOf(amit.remainingPoints()), text(home, R.id.totalPointTxt));
        assertEquals("Gold", text(home, R.id.rankName));
        assertEquals(View.GONE, home.findViewById(R.id.directCtx).getVisibility());

        // the slider holds one page per top offer of the server
        ViewPager slider = home.findViewById(R.id.offerSlider);
        // The server's top offers here are schemes 501 and 504; the page count is awaited first,
        // then their names.
        waitFor("offer pages", () -> slider.getAdapter().getCount() == 2);
        waitFor("offer names", () -> shown(slider).contains(server.state().scheme(501).ProductSchemeName)
                && shown(slider).contains(server.state().scheme(504).ProductSchemeName));

        // the contract card shows the server's contract: its length and the sales achieved so far
        JSONObject contract = get("GetDealerContractStatus/1001").getJSONObject("data").getJSONArray("Table").getJSONObject(0);
        ViewGroup card = home.findViewById(R.id.contractContainer);
        waitFor("contract card", () -> card.findViewById(R.id.valueTxt) != null);
        // The contract is read from the server directly, not through the app; Math.round returns a
        // long, so 12345.6 shows as the rupee symbol followed by 12346 with no decimals.
        assertEquals(Keys.R_SYMBOL + Math.round(contract.getDouble("AchievedSalesValue")), ((TextView) card.findViewById(R.id.valueTxt)).getText().toString());
        assertTrue(shown(card).contains("(" + contract.getString("ContractDurationInDays")));
        // its bar counts the months with sales, and the label gives them as a share of the contract's months
        JSONArray months = get("GetDealerContractStatus/1001").getJSONObject("data").getJSONArray("Table1");
        // Counts only the leading months with sales and stops at the first month whose value is
        // not above zero; later months with sales do not count.
        int achieved = 0;
        while (achieved < months.length() && months.getJSONObject(achieved).getDouble("MonthlyAchievedSaleValue") > 0) achieved++;
        // Multiplying before the integer division keeps small shares from dropping to zero: 5 of
        // 12 months give 500 / 12 = 41, so "41%".
        String percent = achieved * 100 / months.length() + "%";
        waitFor("progress " + percent, () -> percent.equals(((TextView) card.findViewById(R.id.progressTxt)).getText().toString()));
    }

    @Test
    public void homeOfANonDirectDealerWithoutContractOffersEnrolment() {
        HomeActivityRk home = login("9000000002");
        ViewGroup card = home.findViewById(R.id.contractContainer);
        // This dealer has no contract, so the card holds the message view instead of the value
        // view.
        waitFor("contract card", () -> card.findViewById(R.id.msgTxt) != null);
        assertEquals("Sunita " + home.getString(R.string.enrollintocontract), ((TextView) card.findViewById(R.id.msgTxt)).getText().toString());
        assertEquals(View.GONE, card.findViewById(R.id.enrollBtn).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.directCtx).getVisibility());

        assertEquals("Menu", text(home, R.id.menuImg));
        click(home, R.id.menuImg);
        Navigationview menu = next(Navigationview.class);
        // The ledger entry is hidden for this dealer but shown in AMIT's menu in the next test.
        assertEquals(View.GONE, menu.findViewById(R.id.imageViewstatementledger).getVisibility());
    }

    @Test
    public void menuShowsTheProfileAndANewPhotoReachesTheServer() throws Exception {
        Navigationview menu = menu();
        // The profile comes from the server, so the name field is awaited before reading the
        // fields.
        waitFor("profile", () -> !text(menu, R.id.nameofdealer).isEmpty());
        assertEquals("Amit  Patil", text(menu, R.id.nameofdealer));
        assertEquals(AMIT, text(menu, R.id.phonenumber));
        assertEquals("9000000001", text(menu, R.id.paytmnumber));
        assertEquals("Deccan Lubricants", text(menu, R.id.distributerName));
        assertEquals("9800000101", text(menu, R.id.distributerPhone));
        assertEquals(View.VISIBLE, menu.findViewById(R.id.imageViewstatementledger).getVisibility());

        // the dealer picks a photo, the crop screen squares it, and the screen uploads it
        click(menu, "clickCamhome");
        ShadowActivity shadow = shadowOf(menu);
        // the camera permission is asked beside the picker; the dealer leaves it unanswered
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        if (!Intent.ACTION_GET_CONTENT.equals(pick.getAction())) pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A 400 by 200 picture is handed back as the pick; the crop step has to square it, and the
        // upload is checked to be 300 by 300 below.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo(400, 200)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        // The crop screen is built from the menu's crop intent, and whatever result it records is
        // fed back to the menu as that screen's answer.
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        shadow.receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        waitFor("photo on the server", () -> server.state().dealerImage(1001) != null);
        byte[] sent = server.state().dealerImage(1001);
        Bitmap image = BitmapFactory.decodeByteArray(sent, 0, sent.length);
        assertEquals(300, image.getWidth());
        assertEquals(300, image.getHeight());
        waitFor("upload answer", () -> ("MesssageProfile photo updated").equals(toast()));
        // The server stores the photo under a path that begins with the dealer id.
        assertTrue(server.state().dealerByPhone(AMIT).DealerImageURL.startsWith("/DealerImages/1001_"));
    }

    @Test
    public void editedProfileWithAValidatedUpiIsSavedAndShownAgain() {
        Navigationview menu = menu();
        click(menu, "editprofile");
        SignupActivity edit = next(SignupActivity.class);
        Spinner types = edit.findViewById(R.id.spn_dealership_type);
        // A selection above 0 means the dealer's type has been applied from the server, so the
        // form holds the loaded profile.
        waitFor("dealership types", () -> types.getAdapter() != null && types.getSelectedItemPosition() > 0);
        assertEquals("amitpatil@upibank", text(edit, R.id.et_user_uid_number));

        type(edit, R.id.et_user_uid_number, "amit.patil@okbank");
        // Validating only checks the address; the server keeps the old one until the profile is
        // saved.
        click(edit, R.id.btn_validate);
        dialogShowing("UPI address : amit.patil@okbank");
        assertEquals("amitpatil@upibank", server.state().dealerByPhone(AMIT).VirtualPaymentAddress);

        type(edit, R.id.et_last_name, "amit.p@dealer.example");
        // Saving sends both the new UPI and the text typed into et_last_name, which the server
        // stores as EMail.
        click(edit, "clickSigninnew");
        dialogShowing("User profile updated sucessfully");
        State.Dealer amit = server.state().dealerByPhone(AMIT);
        assertEquals("amit.patil@okbank", amit.VirtualPaymentAddress);
        assertEquals("amit.p@dealer.example", amit.EMail);
        waitFor("the editor closes", edit::isFinishing);

        // Reopening the editor loads the saved values back from the server.
        click(menu, "editprofile");
        SignupActivity again = next(SignupActivity.class);
        assertEquals("amit.patil@okbank", text(again, R.id.et_user_uid_number));
        assertEquals("amit.p@dealer.example", text(again, R.id.et_last_name));
    }

    @Test
    public void upiIsCheckedBeforeItIsValidatedOrSaved() {
        Navigationview menu = menu();
        click(menu, "editprofile");
        SignupActivity edit = next(SignupActivity.class);
        Spinner types = edit.findViewById(R.id.spn_dealership_type);
        waitFor("dealership types", () -> types.getAdapter() != null && types.getSelectedItemPosition() > 0);

        // The empty and the malformed address each get their own message, and the malformed one
        // echoes the text typed.
        type(edit, R.id.et_user_uid_number, "");
        click(edit, R.id.btn_validate);
        dialogShowing("Please enter UPI ID");

        type(edit, R.id.et_user_uid_number, "not an address");
        click(edit, R.id.btn_validate);
        dialogShowing("Invalid UPI ID not an address");
        // Saving with a malformed address is refused before the server is reached, and the editor
        // stays open.
        click(edit, "clickSigninnew");
        dialogShowing("Invalid UPI ID");
        assertEquals("amitpatil@upibank", server.state().dealerByPhone(AMIT).VirtualPaymentAddress);
        assertFalse(edit.isFinishing());
    }

    @Test
    public void moreDetailsRegistersWithStateDistrictAndMaritalStatus() {
        // The dealer count is taken first, so the end can show that the form adds no new dealer.
        int dealers = server.state().dealers().size();
        Navigationview menu = menu();
        click(menu, "editprofile");
        SignupActivity edit = next(SignupActivity.class);
        Spinner types = edit.findViewById(R.id.spn_dealership_type);
        waitFor("dealership types", () -> types.getAdapter() != null && types.getSelectedItemPosition() > 0);
        click(edit, "moredetails");
        // The label has a trailing space and has to match the button's text exactly.
        press(dialogShowing("User registered Successfully").getWindow().getDecorView(), "More Details ");
        MoreDetails more = next(MoreDetails.class);

        Spinner states = more.findViewById(R.id.spn_states_more);
        Spinner districts = more.findViewById(R.id.spn_user_district);
        Spinner marital = more.findViewById(R.id.spn_user_maritalstatus);
        // Each spinner needs its three entries before a choice can be made.
        waitFor("states and marital statuses", () -> states.getAdapter() != null && states.getAdapter().getCount() == 3
                && marital.getAdapter() != null && marital.getAdapter().getCount() == 3);
        type(more, R.id.et_corporate_name_address, "8 Karve Road, Kothrud");
        type(more, R.id.et_user_name_dob, "05-03-1980");
        type(more, R.id.et_user_phone_number_two, "9000000011");
        // The missing choices are refused one at a time, state first, then marital status, each
        // with its own toast.
        click(more, "done");
        assertEquals("Select State", toast());

        // Choosing a state loads its districts, so the district count is awaited before picking
        // one.
        states.setSelection(1);
        assertEquals("Maharashtra", states.getSelectedItem());
        waitFor("districts of the state", () -> districts.getAdapter().getCount() == 3);
        // the districts asked for before a state was chosen were none, and that was not shown
        assertFalse(dialog() != null && dialog().isShowing());
        districts.setSelection(1);
        assertEquals("Pune", districts.getSelectedItem());
        click(more, "done");
        assertEquals("Select Maritial Status", toast());

        marital.setSelection(2);
        assertEquals("Married", marital.getSelectedItem());
        click(more, "done");
        // A complete form returns to Home, which shows the welcome line again.
        HomeActivityRk home = next(HomeActivityRk.class);
        waitFor("points", () -> !text(home, R.id.totalPointTxt).isEmpty());
        assertEquals(home.getString(R.string.welcome) + " Amit", text(home, R.id.dealernamehome));
        // No dealer was added and dealer 1001 still has AMIT's phone, so the form updated the
        // existing dealer.
        assertEquals(dealers, server.state().dealers().size());
        assertEquals(AMIT, server.state().dealer(1001).PhoneNo);
    }

    @Test
    public void contactDialsTheDealersDistributorAndSalesRep() {
        Navigationview menu = menu();
        click(menu, "gotocontactus");
        ContactActivity contact = next(ContactActivity.class);
        // The distributor's number arrives from the server, so the click is repeated until a dial
        // is recorded; peek leaves that start in place for the check below.
        waitFor("the distributor's number", () -> {
            click(contact, R.id.mail2);
            return shadowOf(app()).peekNextStartedActivity() != null;
        });
        assertDial("9800000101", shadowOf(app()).getNextStartedActivity());
        // The numbers are loaded by now, so one click is enough.
        click(contact, R.id.mail3);
        assertDial("9800000201", shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void feedbackWithARatingIsStoredAndAnEmptyOneRefused() {
        Navigationview menu = menu();
        click(menu, "gotofeedback");
        Feedback feedback = next(Feedback.class);
        click(feedback, "feedbackData");
        assertEquals("Please Enter Feedback", toast());
        // The empty submission stores nothing on the server.
        assertTrue(server.state().feedback().isEmpty());

        // Tapping the fourth star sets a rating of 4, which the screen confirms in a dialog.
        tapStar(feedback.findViewById(R.id.ratingView), 4);
        dialogShowing("Thank you for your rating !");
        type(feedback, R.id.EditTextFeedbackBody, "Deliveries come on time");
        click(feedback, "feedbackData");
        dialogShowing("Thank you for your valuable feedback");
        // Exactly one entry is stored, carrying the dealer, the rating and the message.
        assertEquals(1, server.state().feedback().size());
        State.Feedback stored = server.state().feedback().get(0);
        assertEquals(1001, stored.DealerID);
        assertEquals(4, stored.Rating);
        assertEquals("Deliveries come on time", stored.Message);
        waitFor("the screen closes", feedback::isFinishing);
    }

    @Test
    public void aboutUsPriceListRankAndContractPagesOpenWithTheirUrls() {
        HomeActivityRk home = login(AMIT);
        String portal = "https://portal.example";
        // The contract card must have its views before its info button can be found and tapped.
        waitFor("contract card", () -> ((ViewGroup) home.findViewById(R.id.contractContainer)).getChildCount() > 0);
        click(home, R.id.rankCtx);
        // The rank page's address is the portal prefix followed by the server's rank-info path.
        assertWebPage(portal + server.state().settings.rankInfoURL);
        home.findViewById(R.id.contractContainer).findViewById(R.id.contInfo).performClick();
        assertWebPage(portal + "/AppImages/Contract2.gif");

        click(home, R.id.menuImg);
        Navigationview menu = next(Navigationview.class);
        click(menu, "gotoaboutus");
        assertWebPage("http://www.company.example/");
        // the price list's address comes with the credential check of this screen
        waitFor("price list", () -> {
            click(menu, "gotopricelist");
            return shadowOf(app()).peekNextStartedActivity() != null;
        });
        // The price list opens through a document viewer address built from the server's
        // price-list address.
        assertWebPage("https://docs.google.com/viewer?url=" + server.state().settings.priceListURL);
    }

    @Test
    public void callButtonsDialTheNumbersOfTheCode() {
        HomeActivityRk home = login(AMIT);
        // Home's phone-order button, the product list's and the contact screen's main button each
        // dial a different number.
        click(home, R.id.phoneOrder);
        assertDial("5550100", shadowOf(app()).getNextStartedActivity());

        click(home, R.id.appOrder);
        ProductListActivity products = next(ProductListActivity.class);
        click(products, R.id.phoneOrder);
        assertDial("18000000000", shadowOf(app()).getNextStartedActivity());

        click(home, R.id.menuImg);
        click(next(Navigationview.class), "gotocontactus");
        ContactActivity contact = next(ContactActivity.class);
        click(contact, R.id.mail);
        assertDial("18005550100", shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void logoutClearsTheLoginAndReturnsToTheStart() {
        Navigationview menu = menu();
        click(menu, "gotologout");
        Intent start = shadowOf(app()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), start.getComponent().getClassName());
        // Exactly these two flags, so the splash starts in a new task that replaces every earlier
        // screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, start.getFlags());
        assertTrue(menu.isFinishing());
        // Logout clears the login flag and resets the UUID to "-1".
        assertFalse(SharedPrefrenceHelper.getIsLogin(app()));
        assertEquals("-1", SharedPrefrenceHelper.getUUID(app()));
        // Opening the splash with that intent leads to language selection, the start of a
        // logged-out app.
        open(SplashActivity.class, start);
        next(Languageselection.class);
    }

    // ---------------------------------------------------------------------------------------

    private Navigationview menu() {
        // Logs in as AMIT and returns the menu screen that Home's menu button opens.
        HomeActivityRk home = login(AMIT);
        click(home, R.id.menuImg);
        return next(Navigationview.class);
    }

    private void assertWebPage(String url) {
        // Consumes the next recorded start; a null intent means no page was started.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("a started page", intent);
        assertEquals(Dashboardui.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
        // The page is opened as well, to show the WebView loads the same address that was passed
        // in.
        ActivityController<Dashboardui> page = Robolectric.buildActivity(Dashboardui.class, intent).setup();
        assertEquals(url, shadowOf((WebView) page.get().findViewById(R.id.webview)).getLastLoadedUrl());
    }

    private static void assertDial(String number, Intent intent) {
        assertNotNull("a started dialer", intent);
        // A dial intent only fills in the number, so the action and the tel: data are both
        // checked.
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:" + number, intent.getDataString());
    }

    /** A picture in the app's files, as the picker would hand it back. */
    private Uri photo(int width, int height) throws Exception {
        // A plain blue bitmap is saved as a PNG in the cache directory; PNG ignores the quality
        // value, and the file Uri stands in for what a picker returns.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = new File(app().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** A tap on the n-th star of a rating bar. */
    private static void tapStar(View bar, int star) {
        // A fixed 500 by 100 layout gives known touch positions without a real screen.
        bar.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 500, 100);
        // Star n is tapped in the middle of the n-th 100-pixel slice: star 4 gives x 350, and y 50
        // is mid-height.
        float x = 100 * star - 50;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a tap.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 50, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 50, 0));
    }

    /** What the server answers to a GET of one of its operations. */
    private JSONObject get(String op) throws Exception {
        // Reads the whole reply body as one token through the \A delimiter and parses it as JSON;
        // an empty body makes next() throw NoSuchElementException.
        try (InputStream in = new URL(server.url() + "/LoyalityAppServices/LoyalityPointService.svc/" + op).openStream()) {
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }
}
