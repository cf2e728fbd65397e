package bd.net.sysnet.myflexi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 8: a bill is paid from the bill screen the dashboard opens for service 4. */
@RunWith(RobolectricTestRunner.class)
public class BillPayTest extends AppTestSupport {

    /** Logs in and opens the bill screen with the extras the dashboard's tile gives it. */
    static NewRequestBillPayActivity openBillScreen(Intent dashboard) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewRequestBillPayActivity.class);
        intent.putExtra("KEY_userKey", dashboard.getStringExtra("KEY_userKey"));
        // Service 4 is the bill service opened from the dashboard tile.
        intent.putExtra("KEY_serviceId", 4);
        intent.putExtra("KEY_serviceName", "Bill Pay");
        NewRequestBillPayActivity bill = launch(NewRequestBillPayActivity.class, intent);
        // The provider list loads when the screen opens. Waiting for the spinner to close keeps a
        // later selection from racing that load.
        waitFor(() -> !bill.progressDialog.isShowing());
        return bill;
    }

    static void pickProvider(NewRequestBillPayActivity bill, int position) {
        ((Spinner) bill.findViewById(R.id.spinnerProvider)).setSelection(position);
        // providerId ends up as the selected position in text form, so position 1 gives "1".
        waitFor(() -> String.valueOf(position).equals(bill.providerId));
    }

    static void fill(NewRequestBillPayActivity bill, String accNo, String name, String area, String amount) {
        type(bill, R.id.input_acc_no, accNo);
        type(bill, R.id.input_acc_name, name);
        type(bill, R.id.input_area_name, area);
        type(bill, R.id.input_amount, amount);
    }

    @Test
    public void paysBillShowsMessageAndGoesBackToDashboard() {
        // Worked numbers: paying 500 costs 505.00, and the seeded 1000.00 minus 505.00 leaves
        // 495.00. Exactly one history entry results.
        NewRequestBillPayActivity bill = openBillScreen(logIn(USER, PASSWORD, PIN));
        Spinner providers = bill.findViewById(R.id.spinnerProvider);
        assertEquals("- Select Provider -", providers.getAdapter().getItem(0));
        assertEquals("DESCO Electricity", providers.getAdapter().getItem(1));
        pickProvider(bill, 1);
        fill(bill, "ACC-778899", "Rahim Uddin", "Mirpur", "500");

        bill.findViewById(R.id.btn_bill_pay).performClick();
        answerPin(PIN);
        Intent home = nextStarted(bill);
        assertEquals(SecondActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("Bill payment accepted: DESCO Electricity 500 Tk, cost 505.00, balance 495.00", toast());
        assertEquals("495.00", server.balance(USER));
        assertEquals(1, server.historyCount(USER));
    }

    @Test
    public void formFieldsAreCheckedInOrder() {
        NewRequestBillPayActivity bill = openBillScreen(logIn(USER, PASSWORD, PIN));
        pickProvider(bill, 2);
        bill.findViewById(R.id.btn_bill_pay).performClick();
        assertEquals("Enter Account Number/ID", error(bill, R.id.input_layout_acc_no));
        // Only the first empty field gets an error. Later fields stay clear until the earlier ones
        // are filled.
        assertNull(error(bill, R.id.input_layout_acc_name));

        // Errors update as the text changes, without another press. Blanks keep the error, and
        // real text clears it.
        type(bill, R.id.input_acc_no, "  ");
        assertEquals("Enter Account Number/ID", error(bill, R.id.input_layout_acc_no));
        type(bill, R.id.input_acc_no, "ACC-1");
        assertNull(error(bill, R.id.input_layout_acc_no));
        bill.findViewById(R.id.btn_bill_pay).performClick();
        assertEquals("Enter Account Name", error(bill, R.id.input_layout_acc_name));

        type(bill, R.id.input_acc_name, "Karim");
        bill.findViewById(R.id.btn_bill_pay).performClick();
        assertEquals("Enter Area Name", error(bill, R.id.input_layout_area_name));

        type(bill, R.id.input_area_name, "Dhanmondi");
        bill.findViewById(R.id.btn_bill_pay).performClick();
        assertEquals("Enter Amount", error(bill, R.id.input_layout_amount));
        // No PIN dialog opens while any field fails its check.
        assertNull(bill.pinDialog);
    }

    @Test
    public void refusesWithoutProviderEmptyPinAndWrongPin() {
        Intent dashboard = logIn(USER, PASSWORD, PIN);
        // A closed port makes the provider load fail. The pay button must still refuse without a
        // provider.
        prefs().edit().putString("KEY_url", "http://127.0.0.1:1").commit();
        NewRequestBillPayActivity failed = openBillScreen(dashboard);
        failed.findViewById(R.id.btn_bill_pay).performClick();
        assertEquals("Please Select Provider.", ShadowToast.getTextOfLatestToast());

        prefs().edit().putString("KEY_url", "http://127.0.0.1:" + server.port()).commit();
        NewRequestBillPayActivity bill = openBillScreen(dashboard);
        fill(bill, "ACC-1", "Karim", "Dhanmondi", "200");
        // The reset means the assertion sees this press's toast, not the one from the earlier
        // screen.
        ShadowToast.reset();
        bill.findViewById(R.id.btn_bill_pay).performClick();
        assertEquals("Please Select Provider.", toast());

        pickProvider(bill, 3);
        bill.findViewById(R.id.btn_bill_pay).performClick();
        AlertDialog pinDialog = (AlertDialog) latestDialog();
        // Pressing Yes with an empty PIN keeps the dialog open and marks the PIN field.
        pinDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(pinDialog.isShowing());
        assertEquals("Enter PIN", ((TextInputLayout) pinDialog.findViewById(R.id.input_layout_pin)).getError().toString());

        ShadowToast.reset();
        answerPin("9999");
        assertEquals("Wrong PIN", toast());
        // A wrong PIN must leave the seeded 1000.00 balance and the history untouched, and must
        // start nothing.
        assertEquals("1000.00", server.balance(USER));
        assertEquals(0, server.historyCount(USER));
        assertNull(shadowOf(bill).getNextStartedActivity());
    }
}
