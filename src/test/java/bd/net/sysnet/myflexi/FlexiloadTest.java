package bd.net.sysnet.myflexi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 5: a flexiload or transfer through NewRequestFlActivity: checks, rate, confirm dialog, /request. */
@RunWith(RobolectricTestRunner.class)
public class FlexiloadTest extends AppTestSupport {

    /** Taps the service tile titled {@code title} in a strip or grid as a finger would. */
    static void tapTile(Activity activity, int recyclerId, String title) {
        RecyclerView strip = (RecyclerView) activity.findViewById(recyclerId);
        // Only attached children are searched, so the tile must be laid out on screen.
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tile = strip.getChildAt(i);
            if (title.equals(((TextView) tile.findViewById(R.id.title)).getText().toString())) {
                tap(strip, tile);
                return;
            }
        }
        throw new AssertionError("no tile " + title);
    }

    /** Opens a service's screen with the extras the dashboard's tile gives it. */
    static NewRequestFlActivity open(String userKey, int serviceId) {
        // The service name is just "S" followed by the id. Validation and rates in these tests
        // follow the id.
        return launch(NewRequestFlActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewRequestFlActivity.class)
            .putExtra("KEY_userKey", userKey).putExtra("KEY_serviceId", serviceId).putExtra("KEY_serviceName", "S" + serviceId));
    }

    /** Types number and amount, presses Continue; returns the confirm dialog, or null when none opened. */
    static Dialog proceed(NewRequestFlActivity fl, String number, String amount) {
        // Without the reset, a dialog from an earlier call could be returned. A null result then
        // means this press opened none.
        ShadowDialog.reset();
        type(fl, R.id.input_number, number);
        type(fl, R.id.input_amount, amount);
        fl.findViewById(R.id.btn_flexi).performClick();
        return latestDialog();
    }

    static String key() { return logIn(USER, PASSWORD, PIN).getStringExtra("KEY_userKey"); }

    @Test
    public void flexiloadFromDashboardIsAcceptedAndCharged() {
        SecondActivity dashboard = launch(SecondActivity.class, logIn(USER, PASSWORD, PIN));
        tapTile(dashboard, R.id.recycler_view_dash, "Flexiload");
        NewRequestFlActivity fl = launch(NewRequestFlActivity.class, nextStarted(dashboard));
        Dialog confirm = proceed(fl, "01712345678", "100");
        assertEquals("Prepaid", text(confirm, R.id.text_type));
        // Prepaid 100 Tk costs 97.5, which is 2.5 below face value. The balance falls from 1000.00
        // to 902.50.
        assertEquals("97.5", text(confirm, R.id.text_cost));
        ((EditText) confirm.findViewById(R.id.et_pinRequired)).setText(PIN);
        confirm.findViewById(R.id.btn_confirm).performClick();
        assertTrue(toast(), toast().startsWith("Request accepted. Flexiload 100 Tk to 01712345678, cost 97.50"));
        assertEquals("902.50", server.balance(USER));
        // After a success the request screen starts itself again instead of returning to the
        // dashboard.
        assertEquals(NewRequestFlActivity.class.getName(), nextStarted(fl).getComponent().getClassName());
        SecondActivity after = launch(SecondActivity.class, new Intent(fl, SecondActivity.class).putExtra("KEY_userKey", fl.userKey));
        // The new dashboard fetches the balance when it opens, so the test waits until the charged
        // figure appears.
        waitFor(() -> text(after, R.id.user_balance).contains("902.50"));
        assertEquals("TK. 902.50", text(after, R.id.user_balance));
    }

    @Test
    public void numberAndAmountAreCheckedPerService() {
        String key = key();
        NewRequestFlActivity flexi = open(key, 8);
        // Service 8 refuses the 014 prefix, while 017 passes.
        assertNull(proceed(flexi, "01412345678", "100"));
        assertEquals("Enter a valid mobile number", error(flexi, R.id.input_layout_number));
        assertNull(proceed(flexi, "01712345678", ""));
        assertEquals("Enter the amount", error(flexi, R.id.input_layout_amount));
        // The limits for service 8 are 10 and 1000. 9 and 1001 fall just outside them.
        assertNull(proceed(flexi, "01712345678", "9"));
        assertEquals("Minimum Amount 10", error(flexi, R.id.input_layout_amount));
        assertNull(proceed(flexi, "01712345678", "1001"));
        assertEquals("Maximum Amount 1000", error(flexi, R.id.input_layout_amount));
        NewRequestFlActivity dbbl = open(key, 64);
        // Service 64 refuses an 11-digit number but takes a 12-digit one. Service 256 takes both
        // lengths.
        assertNull(proceed(dbbl, "01712345678", "100"));
        assertTrue(proceed(dbbl, "017123456789", "100").isShowing());
        assertNull(proceed(open(key, 32), "01712345678", "49"));
        NewRequestFlActivity mcash = open(key, 256);
        assertTrue(proceed(mcash, "01712345678", "100").isShowing());
        assertTrue(proceed(mcash, "017123456789", "100").isShowing());
    }

    @Test
    public void typeAndPrefixPickTheRate() {
        String key = key();
        NewRequestFlActivity flexi = open(key, 8);
        ((RadioButton) flexi.findViewById(R.id.radio2)).setChecked(true);
        // radio2 selects the second type. With the 018 prefix, 100 costs 98.0.
        assertEquals("98.0", text(proceed(flexi, "01812345678", "100"), R.id.text_cost));
        NewRequestFlActivity bkash = open(key, 32);
        ((RadioButton) bkash.findViewById(R.id.radio2)).setChecked(true);
        Dialog cashOut = proceed(bkash, "01912345678", "100");
        assertEquals("Cash Out", text(cashOut, R.id.text_type));
        // Cash Out on service 32 costs 99.5 for 100.
        assertEquals("99.5", text(cashOut, R.id.text_cost));
        NewRequestFlActivity sure = open(key, 128);
        ((Spinner) sure.findViewById(R.id.spinnerType)).setSelection(3);
        assertEquals("RBL", text(proceed(sure, "01512345678", "100"), R.id.text_type));
        RechargeDatabase db = new RechargeDatabase(sure);
        // Rates are found by service, type and prefix. 256/6/016 has a row, and 8/3/016 has none.
        assertEquals(1, db.queryRate("256", "6", "016").getCount());
        assertEquals(0, db.queryRate("8", "3", "016").getCount());
        // With no rate for 011 on service 8, no dialog opens and a toast explains why.
        assertNull(proceed(flexi, "01112345678", "100"));
        assertEquals("Rate Not Available.", toast());
    }

    @Test
    public void requestScreensOpenWithNoStoredServices() {
        Intent dashboard = logIn(USER, PASSWORD, PIN);
        // The stored services are emptied after login. Each request screen must still open,
        // showing an empty list.
        new RechargeDatabase(RuntimeEnvironment.getApplication()).clearServices();
        String key = dashboard.getStringExtra("KEY_userKey");
        Activity[] screens = {open(key, 8), BillPayTest.openBillScreen(dashboard),
            launch(NewRequestCardActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewRequestCardActivity.class).putExtra("KEY_userKey", key))};
        for (Activity screen : screens)
            assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void pinIsAskedOnlyWhenRequired() {
        String key = key();
        // Service 8 shows the PIN field. Service 32 hides it and is sent without a PIN.
        assertEquals(View.VISIBLE, proceed(open(key, 8), "01712345678", "100").findViewById(R.id.ll_pin).getVisibility());
        NewRequestFlActivity bkash = open(key, 32);
        Dialog confirm = proceed(bkash, "01712345678", "100");
        assertEquals(View.GONE, confirm.findViewById(R.id.ll_pin).getVisibility());
        confirm.findViewById(R.id.btn_confirm).performClick();
        assertTrue(toast(), toast().startsWith("Request accepted. bKash"));
        // Here the cost is 99.50, so 1000.00 minus 99.50 leaves 900.50.
        assertEquals("900.50", server.balance(USER));
    }

    @Test
    public void serverRefusalIsShown() {
        NewRequestFlActivity flexi = open(key(), 8);
        Dialog confirm = proceed(flexi, "01712345678", "100");
        ((EditText) confirm.findViewById(R.id.et_pinRequired)).setText("9999");
        // A refused PIN leaves the balance at 1000.00, and the screen does not move on.
        confirm.findViewById(R.id.btn_confirm).performClick();
        assertEquals("Wrong PIN", toast());
        assertEquals("1000.00", server.balance(USER));
        assertNull(shadowOf(flexi).getNextStartedActivity());
    }
}
