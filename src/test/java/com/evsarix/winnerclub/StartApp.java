/*
 * Runs the whole dealer path once and prints what it reaches, asserting nothing: language screen,
 * login with the terms box ticked, the OTP copied from the server's record, then home once points
 * have loaded. Each screen passed to show is drawn off-screen at 480 by 800 into a PNG named after
 * its activity class, so a rerun overwrites the same files. Native graphics mode is what makes
 * drawing produce real pixels in the bitmap.
 */
package com.evsarix.winnerclub;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.evsarix.winnerclub.ui.HomeActivityRk;
import com.evsarix.winnerclub.ui.Languageselection;
import com.evsarix.winnerclub.ui.LoginActivityNew;
import com.evsarix.winnerclub.ui.OtpActivity;
import com.scci.winnerclub.R;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): the server stand-in, then the app from SplashActivity as a dealer
 * uses it; each screen reached is printed and saved as a picture under target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        System.out.println("server stand-in at " + server.url());
        launch();
        Languageselection languages = show(next(Languageselection.class));
        // The spinner becoming enabled is taken as the sign that the languages arrived; unlike
        // StartAndLoginTest, no language is picked before going on.
        waitFor("languages", () -> languages.findViewById(R.id.spn_language_type).isEnabled());
        click(languages, "proceedtologin");
        LoginActivityNew login = show(next(LoginActivityNew.class));
        shadowPicker();
        type(login, R.id.et_phone_number_main, "9000000001");
        click(login, R.id.cbShowPwd);
        click(login, "clickSignin");
        OtpActivity otp = show(next(OtpActivity.class));
        // The OTP is read from the server's record, so the login succeeds without any real SMS.
        type(otp, R.id.user_name_otp_new, server.state().lastOtp("9000000001"));
        click(otp, "submitotp");
        HomeActivityRk home = next(HomeActivityRk.class);
        waitFor("points", () -> !text(home, R.id.totalPointTxt).isEmpty());
        show(home);
        System.out.println(text(home, R.id.dealernamehome) + ", points " + text(home, R.id.totalPointTxt));
    }

    /**
     * Drains the phone-number picker that the login starts over itself, so the started-activity
     * queue does not keep it.
     */
    private void shadowPicker() {
        org.robolectric.Shadows.shadowOf(app()).getNextStartedActivity();
    }

    private <T extends Activity> T show(T screen) throws Exception {
        // The condition is true at once, so this call is made only for what waitFor does before
        // the screen is drawn.
        waitFor("the screen", () -> true);
        View root = screen.getWindow().getDecorView();
        int width = 480, height = 800;
        // The decor view is measured and laid out by hand to a fixed 480 by 800, because in a test
        // no real window gives it a size.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File dir = new File("target/screens");
        // The result of mkdirs is ignored: an existing folder is fine, and a real failure surfaces
        // when the stream opens.
        dir.mkdirs();
        File file = new File(dir, screen.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 has no effect for PNG, which is lossless.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + screen.getClass().getSimpleName() + "  (" + file + ")");
        return screen;
    }
}
