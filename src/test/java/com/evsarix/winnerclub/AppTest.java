package com.evsarix.winnerclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsarix.winnerclub.ui.HomeActivityRk;
import com.evsarix.winnerclub.ui.LoginActivityNew;
import com.evsarix.winnerclub.ui.OtpActivity;
import com.evsarix.winnerclub.ui.SplashActivity;
import com.evsarix.winnerclub.ui.WelcomeScreen;
import com.scci.winnerclub.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Base of the app's tests: a fresh server stand-in per test, the app pointed at it, and a user's
 * moves (launch, follow the started screen, type, click, wait for the server's reply).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StubServer server;

    /** The screen last opened, to pause and resume it as the user leaving and coming back would. */
    protected ActivityController<? extends Activity> current;

    @Before
    public void startServer() throws Exception {
        // the app keeps its preferences object in a static: a new test is a new install
        com.evsarix.winnerclub.utils.SharedPrefrenceHelper.defaultPrefrences = null;
        server = StubServer.start(0);
        System.setProperty("winnerclub.server", server.url());
    }

    @After
    public void stopServer() {
        System.clearProperty("winnerclub.server");
        server.stop();
    }

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper, letting time pass, until the condition holds (10 s at most). */
    protected void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Waits until the app starts an activity and opens it: the screen the user now sees. */
    protected <T extends Activity> T next(Class<T> screen) {
        final Intent[] started = new Intent[1];
        waitFor("start of " + screen.getSimpleName(), () -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return open(screen, started[0]);
    }

    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        current = controller;
        return controller.get();
    }

    protected SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    protected void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    protected void click(Activity screen, int id) {
        View view = screen.findViewById(id);
        assertNotNull("view on screen", view);
        view.performClick();
    }

    /** Clicks the view that the screen's layout wires to the handler with android:onClick. */
    protected void click(Activity screen, String handler) {
        View view = wiredTo(screen.getWindow().getDecorView(), handler);
        assertNotNull("a view wired to " + handler, view);
        view.performClick();
    }

    private static View wiredTo(View view, String handler) {
        View.OnClickListener listener = shadowOf(view).getOnClickListener();
        if (listener != null && handler.equals(field(listener, "mMethodName"))) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = wiredTo(group.getChildAt(i), handler);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Object field(Object target, String name) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return null;
    }

    /** Clicks the view in a tree that shows the given text (a dialog's button, a list row). */
    protected static void press(View root, String label) {
        View view = showing(root, label);
        assertNotNull("a view showing " + label, view);
        view.performClick();
    }

    /** The view in a tree whose text is the label, blanks around either aside. */
    protected static View showing(View view, String label) {
        if (view instanceof TextView && label.trim().equals(((TextView) view).getText().toString().trim())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = showing(group.getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The "data" of a service reply, as a caller of the service reads it (GET when body is null). */
    protected JsonElement data(String operation, JsonObject body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.url()
                + "/LoyalityAppServices/LoyalityPointService.svc/" + operation).openConnection();
        if (body != null) {
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = http.getInputStream()) {
            in.transferTo(bytes);
        }
        JsonObject reply = JsonParser.parseString(bytes.toString("UTF-8")).getAsJsonObject();
        assertTrue(operation + ": " + reply, reply.get("rs").getAsInt() == 0);
        return reply.get("data");
    }

    protected String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for a dialog that shows the text, and returns it. */
    protected Dialog dialogShowing(String text) {
        waitFor("a dialog showing " + text, () -> dialog() != null && dialog().isShowing()
                && shown(dialog().getWindow().getDecorView()).contains(text));
        return dialog();
    }

    /** Every TextView text of a view tree, joined: what the user reads on a screen or dialog. */
    protected static String shown(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** From the start to the login screen (a language chosen before, as on a second run). */
    protected LoginActivityNew toLogin() {
        com.evsarix.winnerclub.utils.SharedPrefrenceHelper.setLanguageID(app(), "1");
        launch();
        LoginActivityNew login = next(LoginActivityNew.class);
        // the phone-number hint picker of Google's services opens over the login; the user closes it
        Intent picker = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.google.android.gms.auth.api.credentials.PICKER", picker.getAction());
        return login;
    }

    /** Logs in from the start with the phone and the OTP the server sent; returns the home screen. */
    protected HomeActivityRk login(String phone) {
        LoginActivityNew login = toLogin();
        type(login, R.id.et_phone_number_main, phone);
        click(login, R.id.cbShowPwd);
        click(login, "clickSignin");
        OtpActivity otp = next(OtpActivity.class);
        type(otp, R.id.user_name_otp_new, server.state().lastOtp(phone));
        click(otp, "submitotp");
        final Intent[] started = new Intent[1];
        waitFor("home or welcome", () -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        HomeActivityRk home;
        if (started[0].getComponent().getClassName().equals(WelcomeScreen.class.getName())) {
            click(open(WelcomeScreen.class, started[0]), "proceedtohome");
            home = next(HomeActivityRk.class);
        } else {
            assertEquals(HomeActivityRk.class.getName(), started[0].getComponent().getClassName());
            home = open(HomeActivityRk.class, started[0]);
        }
        // as the user does, wait for home to show the profile (rank) and the points
        HomeActivityRk loaded = home;
        waitFor("home loaded", () -> !text(loaded, R.id.rankName).isEmpty() && !text(loaded, R.id.totalPointTxt).isEmpty());
        return loaded;
    }
}
