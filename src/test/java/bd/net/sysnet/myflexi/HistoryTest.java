package bd.net.sysnet.myflexi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.io.OutputStream;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** Jobs 9-12: the flexi, SMS, card and bill history screens list the sales the stand-in recorded. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest extends AppTestSupport {

    /**
     * This is set at login in each test. open passes it to the dashboard, and sell posts it.
     */
    String userKey;

    @Test
    public void flexiHistoryListsTopUpAndShowsDetails() throws Exception {
        // The sale is posted straight to the test server, so only the history screens go through
        // the app.
        logInAndSell("/request", "KEY_SERVICE", "8", "KEY_NUMBER", "01712345678", "KEY_AMOUNT", "100", "KEY_TYPE", "1", "KEY_PIN", PIN);
        HistoryFlexiActivity a = open(HistoryFlexiActivity.class, 0);
        View row = firstRow(a, R.id.recycler_view_history);
        // 97.50 is the prepaid cost of 100 Tk, the same as in the flexiload test.
        assertRow(row, R.id.tv_number, "01712345678", R.id.tv_amount, "100", R.id.tv_cost, "97.50", R.id.tv_status, "Complete");
        Dialog d = tapFirstRow(a, R.id.recycler_view_history);
        assertRow(d.findViewById(android.R.id.content), R.id.tv_service, "Flexiload Request Details", R.id.tv_type, "Prepaid", R.id.tv_tid, "TX100001", R.id.tv_status, "Complete");
        assertColour(d, R.id.tv_status, R.color.completed_color);
        close(d, R.id.btn_close);
        android.view.ViewGroup bar = a.findViewById(R.id.tool_bar); // its home icon goes back to the dashboard
        // The home icon has no id, so it is found by type. Every ImageButton in the bar gets
        // clicked.
        for (int i = 0; i < bar.getChildCount(); i++) if (bar.getChildAt(i) instanceof android.widget.ImageButton) bar.getChildAt(i).performClick();
        assertEquals(SecondActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void smsHistoryListsMessageAndShowsDetails() throws Exception {
        logInAndSell("/sendmessege", "KEY_SERVICE", "1", "KEY_NUMBER", "01812345678", "KEY_SENDER", "Shop", "KEY_SMS", "Hello there");
        HistorySMSActivity a = open(HistorySMSActivity.class, 1);
        View row = firstRow(a, R.id.recycler_view_sms_history);
        assertRow(row, R.id.tv_sms_number, "01812345678", R.id.tv_sms, "Hello there", R.id.tv_sms_cost, "0.50", R.id.tv_sms_status, "Complete");
        Dialog d = tapFirstRow(a, R.id.recycler_view_sms_history);
        // The recorded IP is the loopback address because every post comes from this machine.
        assertRow(d.findViewById(android.R.id.content), R.id.tv_sms_sender, "Shop", R.id.tv_sms_receiver, "01812345678", R.id.tv_sms_status, "Complete", R.id.tv_sms_ip, "127.0.0.1");
        assertColour(d, R.id.tv_sms_status, R.color.completed_color);
        close(d, R.id.btn_sms_close);
    }

    @Test
    public void cardHistoryListsCardAndShowsDetails() throws Exception {
        logInAndSell("/buyCard", "KEY_SERVICE", "2", "KEY_OPERATOR", "1", "KEY_AMOUNT", "11", "KEY_PIN", PIN);
        HistoryCardActivity a = open(HistoryCardActivity.class, 2);
        View row = firstRow(a, R.id.recycler_view_card_history);
        // Worked numbers: the card costs 19.40, and 1000.00 minus 19.40 leaves 980.60.
        assertRow(row, R.id.tv_title, "Grameenphone", R.id.tv_amount, "20", R.id.tv_cost, "19.40", R.id.tv_bal, "980.60");
        assertTrue(text(row, R.id.tv_sl).startsWith("Pin : "));
        Dialog d = tapFirstRow(a, R.id.recycler_view_card_history);
        assertRow(d.findViewById(android.R.id.content), R.id.tv_card_operator, "Grameenphone", R.id.tv_card_serial, "GR002001", R.id.tv_card_amount, "20", R.id.tv_card_ip, "127.0.0.1");
        close(d, R.id.btn_card_close);
    }

    @Test
    public void billHistoryListsPaymentShowsDetailsAndLogsOut() throws Exception {
        logInAndSell("/billPayReq", "KEY_SERVICE", "4", "KEY_PROVIDER", "1", "KEY_RECEIVER", "55501", "KEY_AC_TITLE", "Rahim",
            "KEY_AC_AREA", "Mirpur", "KEY_AMOUNT", "500", "KEY_PIN", PIN, "KEY_NOTE", "");
        HistoryBillActivity a = open(HistoryBillActivity.class, 3);
        View row = firstRow(a, R.id.recycler_view_bill_history);
        assertRow(row, R.id.tv_bill_title, "DESCO Electricity", R.id.tv_bill_amount, "500", R.id.tv_bill_cost, "505.00", R.id.tv_bill_status, "Complete");
        Dialog d = tapFirstRow(a, R.id.recycler_view_bill_history);
        assertRow(d.findViewById(android.R.id.content), R.id.tv_acc_id, "55501", R.id.tv_acc_name, "Rahim", R.id.tv_area, "Mirpur", R.id.tv_bill_status, "Complete");
        assertColour(d, R.id.tv_bill_status, R.color.completed_color);
        close(d, R.id.btn_bill_close);
        // Logout is triggered through the menu handler. Afterwards KEY_userName is gone, but
        // KEY_url keeps the server address.
        a.onOptionsItemSelected(new RoboMenuItem(R.id.action_logout));
        assertEquals(FakeActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertEquals(null, prefs().getString("KEY_userName", null));
        assertEquals(server.url(), prefs().getString("KEY_url", null));
    }

    @Test
    public void statusLabelsAndColours() {
        String[] labels = {"Pending", "Process", "Failed", "Cancel", "Complete"};
        // Status codes 0 to 4 map to these labels in this order. Pending and Process both use
        // white.
        int[] colours = {R.color.white, R.color.white, R.color.failed_color, R.color.canceled_color, R.color.completed_color};
        android.content.Context c = RuntimeEnvironment.getApplication();
        ArrayList flexi = new ArrayList(), sms = new ArrayList(), bill = new ArrayList();
        for (int s = 0; s < 5; s++) {
            flexi.add(new FlexiHistoryItem("0171", "1", "t", "1", "2", "tid", "Flexiload", 8, s));
            sms.add(new HistoryItem("0171", "hi", "1", "t", s));
            bill.add(new BillHistoryItem("DESCO", "t", "1", "1", "2", "tid", s));
        }
        RecyclerView.Adapter[] adapters = {new HistoryAdapter(c, flexi), new SmsHistoryAdapter(c, sms), new BillHistoryAdapter(c, bill)};
        int[] statusIds = {R.id.tv_status, R.id.tv_sms_status, R.id.tv_bill_status};
        for (int k = 0; k < 3; k++) {
            for (int s = 0; s < 5; s++) {
                RecyclerView.ViewHolder h = adapters[k].createViewHolder(new android.widget.FrameLayout(c), 0);
                // The item bound at position s was built with status s, so one index selects both
                // the item and the expected label.
                adapters[k].bindViewHolder(h, s);
                TextView status = h.itemView.findViewById(statusIds[k]);
                assertEquals(labels[s], status.getText().toString());
                assertEquals(ContextCompat.getColor(c, colours[s]), status.getCurrentTextColor());
            }
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void noRecordShowsServerErrorOnEachScreen() {
        userKey = logIn(USER, PASSWORD, PIN).getStringExtra("KEY_userKey");
        Class<?>[] screens = {HistoryFlexiActivity.class, HistorySMSActivity.class, HistoryCardActivity.class, HistoryBillActivity.class};
        // Grid positions 0 to 3 open the four screens in the order of the screens array.
        for (int p = 0; p < 4; p++) {
            Activity a = open((Class<Activity>) screens[p], p);
            // With nothing sold, every screen must show the no-record text.
            waitFor(() -> a.findViewById(R.id.tv_noRecord).getVisibility() == View.VISIBLE);
            assertEquals("No record found", text(a, R.id.tv_noRecord));
        }
    }

    @Test
    public void cardSaleIsNotInSmsOrFlexiHistory() throws Exception {
        logInAndSell("/buyCard", "KEY_SERVICE", "2", "KEY_OPERATOR", "1", "KEY_AMOUNT", "11", "KEY_PIN", PIN);
        // The empty KEY_PIN goes with service 32, which asks for no PIN.
        sell("/request", "KEY_SERVICE", "32", "KEY_NUMBER", "01712345678", "KEY_AMOUNT", "100", "KEY_TYPE", "1", "KEY_PIN", "");
        HistorySMSActivity sms = open(HistorySMSActivity.class, 1);
        waitFor(() -> sms.findViewById(R.id.tv_noRecord).getVisibility() == View.VISIBLE);
        // A card sale never appears in SMS history. Flexi history holds only the service 32 sale.
        assertEquals("No record found", text(sms, R.id.tv_noRecord));
        HistoryFlexiActivity flexi = open(HistoryFlexiActivity.class, 0);
        View row = firstRow(flexi, R.id.recycler_view_history);
        assertEquals(1, ((RecyclerView) flexi.findViewById(R.id.recycler_view_history)).getAdapter().getItemCount());
        assertEquals("100", text(row, R.id.tv_amount));
    }

    // ---- helpers ----
    void logInAndSell(String path, String... kv) throws Exception {
        userKey = logIn(USER, PASSWORD, PIN).getStringExtra("KEY_userKey");
        sell(path, kv);
    }

    /** Posts a sale to the stand-in as the app does: KEY_DATA is the encrypted HashMap text. */
    void sell(String path, String... kv) throws Exception {
        Map<String, String> data = new HashMap<>();
        // Arguments come as key, value pairs. An odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2) data.put(kv[i], kv[i + 1]);
        data.put("KEY_USERNAME", USER);
        data.put("KEY_USERLEVEL", "5");
        // KEY_DATA is HashMap.toString() of the fields, in the form {k=v, ...}. It is encrypted,
        // hex-encoded, then URL-encoded for the form body.
        String body = "KEY_USERKEY=" + userKey + "&KEY_DEVICE=" + prefs().getString("KEY_deviceId", "")
            + "&KEY_DATA=" + URLEncoder.encode(server.encryptHex(data.toString()), StandardCharsets.UTF_8);
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setDoOutput(true); // a POST
        try (OutputStream o = c.getOutputStream()) { o.write(body.getBytes(StandardCharsets.UTF_8)); }
        // The reply body is hex ciphertext, so it is decrypted before success is checked.
        String reply = server.decryptHex(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        assertTrue(reply, reply.contains("\"success\":1"));
    }

    /** Opens a history screen as the user does: the dashboard's report grid (0 flexi, 1 SMS, 2 card, 3 bill). */
    <T extends Activity> T open(Class<T> type, int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondActivity.class);
        intent.putExtra("KEY_userKey", userKey);
        SecondActivity dashboard = launch(SecondActivity.class, intent);
        GridView grid = dashboard.findViewById(R.id.gridView_report);
        // Clicking through the grid runs the dashboard's own item listener for that position.
        grid.performItemClick(null, position, position);
        Intent next = nextStarted(dashboard);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return launch(type, next);
    }

    static View firstRow(Activity a, int listId) {
        RecyclerView rv = a.findViewById(listId);
        // Rows arrive only after the network reply, so the test waits until the list has children.
        waitFor(() -> rv.getChildCount() > 0);
        assertTrue("no rows; toast: " + ShadowToast.getTextOfLatestToast(), rv.getChildCount() > 0);
        return rv.getChildAt(0);
    }

    /** Taps the first row as a finger does: down and up on it. */
    static Dialog tapFirstRow(Activity a, int listId) {
        RecyclerView rv = a.findViewById(listId);
        tap(rv, rv.getChildAt(0));
        // The returned dialog is the latest one that is showing.
        waitFor(() -> latestDialog() != null && latestDialog().isShowing());
        return latestDialog();
    }

    static void assertColour(Dialog d, int id, int colour) {
        assertEquals(ContextCompat.getColor(d.getContext(), colour), ((TextView) d.findViewById(id)).getCurrentTextColor());
    }

    static void close(Dialog d, int buttonId) {
        d.findViewById(buttonId).performClick();
        // The close button must dismiss its dialog.
        assertFalse(d.isShowing());
    }
    static void assertRow(View v, Object... idText) {
        // The arguments alternate a view id, which must be an Integer, and the text expected in
        // that view.
        for (int i = 0; i < idText.length; i += 2) assertEquals(idText[i + 1], text(v, (Integer) idText[i]));
    }
}
