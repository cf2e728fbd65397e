package bd.net.sysnet.myflexi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.CheckBox;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 2-4 and 17: login, dashboard, logout and the screens only an explicit intent opens. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest extends AppTestSupport {

    @Test
    public void loginStoresSessionAndOpensDashboard() {
        Intent dashboard = logIn(USER, PASSWORD, PIN);
        assertEquals(SecondActivity.class.getName(), dashboard.getComponent().getClassName());
        assertTrue(dashboard.getStringExtra("KEY_userKey").length() > 0);
        Cursor services = new RechargeDatabase(RuntimeEnvironment.getApplication()).queryServiceSummaries();
        // Login stores eight service summaries, the same count as the dashboard's tiles.
        assertEquals(8, services.getCount());
        // "save username" unticked: the session's user is still stored, the login form's name is not
        assertEquals(USER, prefs().getString("KEY_userName", null));
        assertNull(prefs().getString("KEY_loginName", null));
    }

    @Test
    public void loginRefusalsShowTheirErrors() {
        MainActivity main = startApp();
        main.findViewById(R.id.btn_login).performClick();
        assertEquals(main.getString(R.string.err_msg_name), error(main, R.id.input_layout_name));
        // The latest dialog may be unrelated, so the check is only that it has no PIN field.
        assertNull("no PIN dialog before both fields are filled", latestDialog().findViewById(R.id.et_pin));

        type(main, R.id.input_name, USER);
        type(main, R.id.input_password, "wrong-pass");
        main.findViewById(R.id.btn_login).performClick();
        answerPin(PIN);
        String refusal = toast();
        // Only checks that the refusal mentions the password, not its exact wording.
        assertTrue(refusal, refusal.toLowerCase().contains("password"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void savedLoginAsksPinAtStart() {
        MainActivity main = startApp();
        type(main, R.id.input_name, USER);
        type(main, R.id.input_password, PASSWORD);
        ((CheckBox) main.findViewById(R.id.save_username)).setChecked(true);
        ((CheckBox) main.findViewById(R.id.save_password)).setChecked(true);
        main.findViewById(R.id.btn_login).performClick();
        answerPin(PIN);
        nextStarted(main);
        assertEquals(USER, prefs().getString("KEY_loginName", null));

        // With a saved login, the start screen asks only for the PIN and names the saved user.
        FakeActivity fake = launch(FakeActivity.class, new Intent());
        waitFor(() -> latestDialog() instanceof AlertDialog && latestDialog().isShowing());
        assertEquals("for " + USER, text(latestDialog().findViewById(R.id.login_name)));
        answerPin(PIN);
        Intent dashboard = nextStarted(fake);
        assertEquals(SecondActivity.class.getName(), dashboard.getComponent().getClassName());
    }

    @Test
    public void savedLoginCountsWrongPinsAndOtherUserResets() {
        // Writes a saved login straight into the preferences so the test starts without going
        // through the login form.
        prefs().edit().putString("KEY_userName", USER).putString("KEY_password", PASSWORD).commit();
        FakeActivity fake = launch(FakeActivity.class, new Intent());
        waitFor(() -> latestDialog().findViewById(R.id.et_pin) != null);
        AlertDialog first = (AlertDialog) latestDialog();
        answerPin("9999");
        // A wrong PIN replaces the dialog with one showing the attempts left: 2 after the first
        // miss.
        waitFor(() -> latestDialog() != first && latestDialog().findViewById(R.id.et_attempt_count) != null);
        assertEquals("Remaining attempt 2", text(latestDialog().findViewById(R.id.et_attempt_count)));

        ((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        assertEquals(FakeActivity.class.getName(), nextStarted(fake).getComponent().getClassName());
        assertNull(prefs().getString("KEY_userName", null));
        assertEquals(server.url(), prefs().getString("KEY_url", null));
    }

    @Test
    public void dashboardShowsBalanceAndOpensScreens() {
        // Must be set before login so the dashboard's service list already marks the service as
        // disabled.
        server.setServiceEnabled(32, false);
        SecondActivity dashboard = launch(SecondActivity.class, logIn(USER, PASSWORD, PIN));
        // The balance comes from a separate reply, so the text is waited for before it is
        // compared.
        waitFor(() -> text(dashboard, R.id.user_balance).equals("TK. " + server.balance(USER)));
        assertEquals("TK. 1000.00", text(dashboard, R.id.user_balance));
        assertEquals("Rahim Uddin", text(dashboard, R.id.user_name));

        RecyclerView tiles = dashboard.findViewById(R.id.recycler_view_dash);
        assertEquals(8, tiles.getAdapter().getItemCount());
        // A tile passes its service id, its name and the user key to the screen it opens.
        tap(tiles, tiles.findViewHolderForAdapterPosition(0).itemView);
        Intent service = nextStarted(dashboard);
        assertEquals(dashboard.serviceIds[0].intValue(), service.getIntExtra("KEY_serviceId", 0));
        assertEquals(dashboard.serviceNames[0], service.getStringExtra("KEY_serviceName"));
        assertEquals(dashboard.userKey, service.getStringExtra("KEY_userKey"));

        int bkash = java.util.Arrays.asList(dashboard.serviceIds).indexOf(32);
        tap(tiles, tiles.findViewHolderForAdapterPosition(bkash).itemView);
        assertEquals(dashboard.serviceNames[bkash] + " is disabled.", toast());

        GridView reports = dashboard.findViewById(R.id.gridView_report);
        // Report position 3 opens the bill history.
        reports.performItemClick(reports.getChildAt(3), 3, 3);
        assertEquals(HistoryBillActivity.class.getName(), nextStarted(dashboard).getComponent().getClassName());
        shadowOf(dashboard).clickMenuItem(R.id.action_profile);
        assertEquals(ProfileActivity.class.getName(), nextStarted(dashboard).getComponent().getClassName());
    }

    @Test
    public void logoutClearsPrefsButServerAddress() {
        // Read before login to show that logout keeps this value unchanged.
        String url = prefs().getString("KEY_url", null);
        SecondActivity dashboard = launch(SecondActivity.class, logIn(USER, PASSWORD, PIN));
        shadowOf(dashboard).clickMenuItem(R.id.action_logout);
        Intent restart = nextStarted(dashboard);
        assertEquals(FakeActivity.class.getName(), restart.getComponent().getClassName());
        // Logout leaves only the server address.
        assertEquals(1, prefs().getAll().size());
        assertEquals(url, prefs().getString("KEY_url", null));
    }

    @Test
    public void explicitScreensShowBrandAndMenu() {
        prefs().edit().putString("KEY_brand", "Brand").commit();
        for (Class<? extends Activity> type : java.util.Arrays.asList(LogsActivity.class, DeviceActivity.class, ComplainActivity.class)) {
            // These screens get nothing but the key; the toolbar title comes from the stored
            // brand.
            Activity screen = launch(type, new Intent().putExtra("KEY_userKey", "k1"));
            assertEquals("Brand", ((Toolbar) screen.findViewById(R.id.tool_bar)).getTitle().toString());
            shadowOf(screen).clickMenuItem(R.id.action_rate);
            // The rate screen gets the key from the opening screen's own intent.
            Intent rate = shadowOf(screen).getNextStartedActivity();
            assertEquals(RateActivity.class.getName(), rate.getComponent().getClassName());
            assertEquals("k1", rate.getStringExtra("KEY_userKey"));
        }
        TestActivity test = launch(TestActivity.class, new Intent().putExtra("TestText", "hello"));
        assertEquals("hello", text(test, R.id.test));
    }
}
