/*
 * Shows the signed-in user's SMS history. On creation it reads the user name, level, device id and
 * server base URL from the "MyPref" shared preferences. loadHistory then encrypts a parameter map
 * and posts to the server's /history endpoint while a non-cancelable progress dialog is shown.
 * Listener objects given this activity receive the reply and errors, and buildHistoryItems turns
 * the parallel history arrays into list rows. The options menu opens other account screens,
 * passing the userKey extra along, or posts a logout, and does either only while a network
 * connection is reported.
 */
package bd.net.sysnet.myflexi;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HistorySMSActivity extends AppCompatActivity {
    /**
     * Parallel arrays: index i of each describes the same history record, and buildHistoryItems
     * walks them by the length of historyIds.
     */
    String[] historyIds, historyBalances, historyDates, historyNumbers, historyNames, historyMessages, historyCosts, historyTimes, historyIps;
    int[] historyStatuses;
    RecyclerView recyclerView;
    SmsHistoryAdapter historyAdapter;
    ProgressDialog progressDialog;
    private RechargeDatabase databaseHelper;
    /**
     * Sent as KEY_LIMIT; String.valueOf returns this string unchanged, so the parameter is the
     * text "50".
     */
    private String recordLimit = "50";
    private int userLevel;
    private Toolbar toolbar;
    private String brandName;
    String userName, encryptedRequest, deviceId, userKey, baseUrl;
    NetworkChecker networkChecker;
    Boolean isOnline = false;
    TextView noRecordView;

    /**
     * Builds the request parameters and encrypts the map's toString form, for example
     * {KEY_LIMIT=50, KEY_SERVICE=1, ...} in HashMap iteration order, storing the result in
     * encryptedRequest before the request object is created. If encryption throws, a toast with
     * the exception text is shown and execution continues to the request.
     */
    private void loadHistory() {
        Map<String, String> params = new HashMap<>();
        params.put("KEY_USERNAME", userName);
        params.put("KEY_USERLEVEL", String.valueOf(userLevel));
        params.put("KEY_LIMIT", String.valueOf(recordLimit));
        params.put("KEY_SERVICE", "1");
        try {
            CryptoHelper cryptoHelper = new CryptoHelper();
            byte[] mdata = cryptoHelper.encrypt(params.toString());
            encryptedRequest = CryptoHelper.bytesToHex(mdata);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
        }
        // onCreate made this dialog non-cancelable, so the back key cannot close it while the
        // request runs.
        progressDialog.show();
        StringRequest stringRequest = new HistorySmsDataRequest(this, Request.Method.POST, baseUrl + "/history",
                new HistorySmsResponseListener(this),
                new HistorySmsErrorListener(this));
        // A new request queue is created on every call rather than shared.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // Volley policy of a 120-second timeout, zero retries and a backoff multiplier of 1, so a
        // slow server gets exactly one attempt.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(120000, 0, 1f));
        requestQueue.add(stringRequest);
    }

    /**
     * Builds HistoryItem rows from the number, message, cost, time and status at each index; ids,
     * balances, dates, names and IPs are not carried over. Any of those arrays shorter than
     * historyIds throws ArrayIndexOutOfBoundsException, and a null historyIds throws
     * NullPointerException.
     */
    final ArrayList buildHistoryItems() {
        ArrayList items = new ArrayList<>();
        for (int i = 0; i < historyIds.length; i++) {
            items.add(new HistoryItem(historyNumbers[i], historyMessages[i], historyCosts[i], historyTimes[i], historyStatuses[i]));
        }
        return items;
    }

    /**
     * Posts to baseUrl + "/logout" with the same progress dialog, per-call queue and
     * single-attempt policy as loadHistory.
     */
    private void logout() {
        Map<String, String> params = new HashMap<>();
        progressDialog.show();
        StringRequest stringRequest = new HistorySmsUserRequest(this, Request.Method.POST,
                baseUrl + "/logout",
                new HistorySmsLogoutResponseListener(this),
                new HistorySmsFailureListener(this));
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(120000, 0, 1f));
        requestQueue.add(stringRequest);
    }

    /**
     * If KEY_url was never saved, baseUrl is null and string concatenation makes the request URL
     * begin with the text "null". The progress dialog must be built before loadHistory runs,
     * because loadHistory calls show() on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_history);
        databaseHelper = new RechargeDatabase(this);
        SharedPreferences sharedPreferences = getSharedPreferences("MyPref", MODE_PRIVATE);
        brandName = sharedPreferences.getString("KEY_brand", null);
        userName = sharedPreferences.getString("KEY_userName", null);
        userLevel = sharedPreferences.getInt("KEY_type", 0);
        deviceId = sharedPreferences.getString("KEY_deviceId", null);
        baseUrl = sharedPreferences.getString("KEY_url", null);
        userKey = getIntent().getStringExtra("KEY_userKey");
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitle(brandName);
        // use the toolbar as the action bar
        setSupportActionBar(toolbar);
        noRecordView = (TextView) findViewById(R.id.tv_noRecord);
        // getSupportActionBar returns the toolbar only because setSupportActionBar has already
        // run.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_home1);
        toolbar.setNavigationOnClickListener(new HistorySmsOpenSecondActivityListener(this));
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading.....");
        progressDialog.setCancelable(false);
        loadHistory();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Connectivity is checked afresh on each selection. Each navigation branch forwards userKey
     * and finishes this activity so it is not left on the back stack. True is returned for every
     * item, including unmatched ids and the offline case.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        networkChecker = new NetworkChecker(getApplicationContext());
        isOnline = networkChecker.isConnected();
        int id = item.getItemId();
        if (isOnline) {
            if (id == R.id.action_rate) {
                Intent i = new Intent(HistorySMSActivity.this, RateActivity.class);
                i.putExtra("KEY_userKey", userKey);
                startActivity(i);
                finish();
            }
            if (id == R.id.action_pin) {
                Intent i = new Intent(HistorySMSActivity.this, PinActivity.class);
                i.putExtra("KEY_userKey", userKey);
                startActivity(i);
                finish();
            }
            if (id == R.id.action_pass) {
                Intent i = new Intent(HistorySMSActivity.this, PasswordActivity.class);
                i.putExtra("KEY_userKey", userKey);
                startActivity(i);
                finish();
            }
            if (id == R.id.action_profile) {
                Intent i = new Intent(HistorySMSActivity.this, ProfileActivity.class);
                i.putExtra("KEY_userKey", userKey);
                startActivity(i);
                finish();
            }
            if (id == R.id.action_logout) {
                logout();
            }
        } else {
            Toast.makeText(getApplicationContext(), "No Internet Connection.", Toast.LENGTH_LONG).show();
        }
        return true;
    }
}
