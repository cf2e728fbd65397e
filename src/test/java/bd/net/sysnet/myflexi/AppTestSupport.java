package bd.net.sysnet.myflexi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import flexiserver.FlexiServer;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Shared frame of the app's tests: the server's stand-in on 127.0.0.1, KEY_url pointed at it, a
 * device id, and the waits that let Volley's replies reach the main looper.
 */
public abstract class AppTestSupport {

    static final String USER = "retailer";
    static final String PASSWORD = "pass123";
    static final String PIN = "1234";

    FlexiServer server;

    @Before
    public void startServer() throws Exception {
        // The server is started on port 0 and its port is read back through port(), so no test
        // depends on a fixed port.
        server = FlexiServer.start(0);
        Context context = RuntimeEnvironment.getApplication();
        // commit, not apply, is used so the URL is stored before any activity reads it.
        prefs().edit().putString("KEY_url", "http://127.0.0.1:" + server.port()).commit();
        // A fixed ANDROID_ID gives the app the same device id in every run.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "5e1d2c3b4a596877");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", 0);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void waitFor(BooleanSupplier condition) {
        // The deadline is checked only between passes, so a slow idle can run a little past ten
        // seconds. A timeout does not fail here; callers check the outcome afterwards.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The sleep gives Volley's network threads time to post their replies to the main
                // looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One final idle runs anything that was posted after the condition became true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the activity to start another one and returns that intent. */
    static Intent nextStarted(Activity activity) {
        // The one-slot array lets the lambda keep the intent it found.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so it must be kept on the very
        // call that finds it.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        if (next[0] == null) {
            throw new AssertionError("nothing started; toast: " + ShadowToast.getTextOfLatestToast());
        }
        return next[0];
    }

    /** Waits for a toast and returns its text. */
    static String toast() {
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // This can return a toast left by an earlier step. Callers reset ShadowToast first when
        // that matters.
        return ShadowToast.getTextOfLatestToast();
    }

    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup runs create, start, postCreate, resume and visible. Views are therefore laid out
        // and anything sent from onCreate is already under way.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return text(dialog.findViewById(id));
    }

    /**
     * A view without TextView behind the id throws ClassCastException in text(View).
     */
    static String text(View row, int id) {
        return text(row.findViewById(id));
    }

    /** The error a TextInputLayout shows, or null. */
    static String error(Activity activity, int layoutId) {
        CharSequence error = ((TextInputLayout) activity.findViewById(layoutId)).getError();
        return error == null ? null : error.toString();
    }

    /** A finger tap on a row of a list, as the app's touch listener sees it: down and up on its middle. */
    static void tap(RecyclerView list, View row) {
        // getLeft and getTop are relative to the list, so x and y are the centre of the row in the
        // list's own coordinates.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down event. That is well inside the long-press
        // timeout, so the gesture counts as a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Types the PIN into the latest PIN dialog and presses its "Yes". */
    static void answerPin(String pin) {
        // The latest dialog must be the PIN AlertDialog. Any other kind of dialog throws
        // ClassCastException.
        AlertDialog dialog = (AlertDialog) latestDialog();
        ((EditText) dialog.findViewById(R.id.et_pin)).setText(pin);
        // Clicking the real button runs whatever listener the app set on it, including its own PIN
        // check.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Starts the app at its launcher and returns the login screen it opens. */
    static MainActivity startApp() {
        // FakeActivity is the launcher. The login screen is whatever FakeActivity starts next.
        FakeActivity fake = launch(FakeActivity.class, new Intent());
        return launch(MainActivity.class, nextStarted(fake));
    }

    /** Logs in through the login screen and returns the dashboard's intent. */
    static Intent logIn(String user, String password, String pin) {
        MainActivity main = startApp();
        type(main, R.id.input_name, user);
        type(main, R.id.input_password, password);
        main.findViewById(R.id.btn_login).performClick();
        // Login asks for the PIN in a dialog. The intent returned is the next activity the login
        // screen starts after the reply.
        answerPin(pin);
        return nextStarted(main);
    }

    /** Logs in as the seeded retailer and opens the given screen as the dashboard does. */
    <T extends Activity> T openAfterLogin(Class<T> type) {
        Intent dashboard = logIn(USER, PASSWORD, PIN);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // Only the user key is forwarded. A screen that also needs KEY_serviceId has to be opened
        // with its own intent.
        intent.putExtra("KEY_userKey", dashboard.getStringExtra("KEY_userKey"));
        return launch(type, intent);
    }
}
