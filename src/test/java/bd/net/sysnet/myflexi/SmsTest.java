package bd.net.sysnet.myflexi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 6: an SMS through NewRequestSmsActivity: sender, number and text checked, /sendmessege. */
@RunWith(RobolectricTestRunner.class)
public class SmsTest extends AppTestSupport {

    static NewRequestSmsActivity open(String userKey) {
        return launch(NewRequestSmsActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewRequestSmsActivity.class)
            .putExtra("KEY_userKey", userKey).putExtra("KEY_serviceId", 1).putExtra("KEY_serviceName", "SMS"));
    }

    static void fill(NewRequestSmsActivity sms, String sender, String number, String text) {
        type(sms, R.id.input_sender_name, sender);
        type(sms, R.id.input_sender_number, number);
        type(sms, R.id.input_sms, text);
    }

    @Test
    public void smsFromDashboardIsAcceptedAndCharged() {
        SecondActivity dashboard = launch(SecondActivity.class, logIn(USER, PASSWORD, PIN));
        FlexiloadTest.tapTile(dashboard, R.id.recycler_view_dash, "SMS");
        NewRequestSmsActivity sms = launch(NewRequestSmsActivity.class, nextStarted(dashboard));
        fill(sms, "MyShop", "01712345678", "Eid offer: 10% off today");
        ((EditText) sms.findViewById(R.id.input_sms)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("SMS accepted (1 part), cost 0.50, balance 999.50", toast());
        assertEquals("999.50", server.balance(USER));
        assertEquals(NewRequestSmsActivity.class.getName(), nextStarted(sms).getComponent().getClassName());
    }

    @Test
    public void fieldsAreCheckedBeforeSending() {
        NewRequestSmsActivity sms = open(FlexiloadTest.key());
        Object[][] refused = {{"My Shop", "01712345678", "Hi", R.id.input_layout_sender_name, "Enter valid Sender Name"},
            {"ABCDEFGHIJKL", "01712345678", "Hi", R.id.input_layout_sender_name, "Enter valid Sender Name"},
            {"MyShop", "01412345678", "Hi", R.id.input_layout_sender_number, "Enter a valid mobile number"},
            {"MyShop", "0171234567", "Hi", R.id.input_layout_sender_number, "Enter a valid mobile number"},
            {"MyShop", "01712345678", "   ", R.id.input_layout_sms, "Write your SMS"}};
        for (Object[] r : refused) {
            fill(sms, (String) r[0], (String) r[1], (String) r[2]);
            sms.findViewById(R.id.btn_submitSms).performClick();
            assertEquals(r[4], error(sms, (Integer) r[3]));
        }
        assertFalse(sms.progressDialog.isShowing());
        sms.cancelSmsRequest(null);
        assertTrue(sms.isFinishing());
    }

    @Test
    public void banglaTextIsSent() {
        NewRequestSmsActivity sms = open(FlexiloadTest.key());
        fill(sms, "MyShop", "01712345678", "শুভ নববর্ষ");
        sms.findViewById(R.id.btn_submitSms).performClick();
        assertEquals("SMS accepted (1 part), cost 0.50, balance 999.50", toast());
    }

    @Test
    public void serverRefusalIsShown() {
        NewRequestSmsActivity sms = open(FlexiloadTest.key());
        fill(sms, "MyShop", "01712345678", "x".repeat(800));
        sms.findViewById(R.id.btn_submitSms).performClick();
        assertEquals("SMS too long: 6 parts, maximum 5", toast());
        assertEquals("1000.00", server.balance(USER));
        assertNull(shadowOf(sms).getNextStartedActivity());
    }
}
