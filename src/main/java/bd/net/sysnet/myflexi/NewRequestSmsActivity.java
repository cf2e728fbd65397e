/*
 * Runs the screen for sending an SMS request through a chosen service: onCreate reads session
 * values from the private "MyPref" preferences and the launching intent, builds a form tab and a
 * Reports tab, and fills a horizontal service list from the local database plus a report grid. On
 * submit, submitSms validates the name, number and text in that order, rechecks connectivity, and
 * copies the inputs into fields. sendSmsRequest then reads those fields, encrypts them into
 * encryptedRequest and posts to baseUrl + "/sendmessege" behind a non-cancelable progress dialog.
 * Each menu choice rechecks connectivity first, then opens another screen or posts a logout.
 */
package bd.net.sysnet.myflexi;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewRequestSmsActivity extends AppCompatActivity {

    private Toolbar toolbar;
    /**
     * senderName, senderNumber and smsText are written only by submitSms, just before
     * sendSmsRequest reads them, so they hold the last submitted values and not the live text of
     * the inputs.
     */
    private String brand, senderName, balance, senderNumber, smsText;
    private int userId, userLevel;
    /**
     * serviceId comes from the "KEY_serviceId" intent extra and is 0 when that extra is absent;
     * serviceName becomes both the tag and the label of the first tab.
     */
    int serviceId;
    String userKey,deviceId,userName,baseUrl,serviceName,encryptedRequest;
    /**
     * Labels for the report grid, shown one item each in this order.
     */
    private String[] reportTypes = { "History", "SMS", "Prepaid", "BillPay" };
    String [] serviceNames;
    /**
     * These arrays stay null unless the database returned at least one row; when set they are
     * parallel, so index i of each describes the same service.
     */
    Integer[] serviceIds,serviceTypes;
    ProgressDialog progressDialog;
    private EditText senderNameInput;
    EditText senderNumberInput,smsInput;
    private TextInputLayout senderNameLayout;
    TextInputLayout senderNumberLayout,smsLayout;
    /**
     * Raw lists used only to collect cursor rows in onCreate before they are copied into the
     * arrays above.
     */
    List serviceNameList = new ArrayList();
    List serviceIdList = new ArrayList();
    List serviceTypeList = new ArrayList();
    Button submitButton;
    NetworkChecker connectionChecker;
    private RechargeDatabase dbHelper;
    /**
     * Refreshed from a new NetworkChecker before each submit and menu action, so those paths never
     * rely on the value taken in onCreate.
     */
    Boolean isOnline = false;
    private RecyclerView recyclerView;
    private RateAdapter serviceAdapter;
    /**
     * Moves focus to the field that failed validation and, only if the view accepted focus, makes
     * the window keep the soft keyboard visible.
     */
    private void focusAndShowKeyboard(View paramView)
    {
        if (paramView.requestFocus())
        {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
    /**
     * Pairs each id with the name at the same index into ServiceItem objects for the RateAdapter;
     * both arrays come from the same cursor rows, so their lengths match.
     */
    private ArrayList buildServiceItems() {
        ArrayList localArrayList = new ArrayList();
        // No services were loaded from the database.
        if (serviceIds == null) {
            return localArrayList;
        }
        for (int i = 0; i < serviceIds.length; i++) {
            localArrayList.add(new ServiceItem ((int) serviceIds[i],serviceNames[i]));
        }
        return localArrayList;
    }
    /**
     * Builds the plain map, encrypts its HashMap toString form ("{key=value, ...}", in hash order)
     * and stores the hex result in encryptedRequest before queuing the POST; the listeners get
     * this activity so they can act on the reply.
     */
    private void sendSmsRequest() {
        Map params = new HashMap<String, String>();
        params.put("KEY_USERNAME", userName);
        params.put("KEY_USERLEVEL", String.valueOf(userLevel));
        params.put("KEY_SERVICE", String.valueOf(serviceId));
        params.put("KEY_NUMBER", senderNumber);
        params.put("KEY_SENDER", senderName);
        params.put("KEY_SMS", smsText);
        //Encrypt the post request.
        try {
            // If encryption throws, a toast shows the exception text and the method still goes on
            // to show the dialog and queue the request, leaving encryptedRequest as it was.
            CryptoHelper h = new CryptoHelper();
            encryptedRequest = CryptoHelper.bytesToHex(h.encrypt(params.toString()));
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
        }
        // The dialog was made non-cancelable in onCreate, so it stays on screen until something
        // else dismisses it.
        progressDialog.show();
        SmsSubmitRequest stringRequest2 = new SmsSubmitRequest(this, Request.Method.POST, baseUrl + "/sendmessege", new SmsResponseListener(this), new SmsSubmitErrorListener(this));
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        //Set the post request timeout to 2 min.
        int timeout = 120000;
        // Zero retries with a 1.0 backoff multiplier means a single attempt that gives up after
        // 120000 ms without an answer.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(timeout,0,1.0f);
        stringRequest2.setRetryPolicy(policy);
        requestQueue.add(stringRequest2);
    }
    /**
     * Accepts 1 to 11 characters with no space anywhere: "MyShop" passes, while "", "My Shop" and
     * the 12-character "TwelveChars1" fail. There is no trim, so a leading space also fails. On
     * success the error is disabled, which clears any earlier message.
     */
    final boolean validateSenderName() {
        boolean isValid = false;
        String senNameText = senderNameInput.getText().toString();
        if ((senNameText.length() < 1) || (senNameText.length() > 11)||(senNameText.contains(" "))) {
            senderNameLayout.setError("Enter valid Sender Name");
            focusAndShowKeyboard(senderNameInput);
        }
        else {
            senderNameLayout.setErrorEnabled(false);
            isValid = true;
        }
        return isValid;
    }
    final boolean validateSenderNumber() {
        boolean isValid = false;
        String telephoneNumber = senderNumberInput.getText().toString();
        // The whole input must be 11 digits: "01", then 1 or one of 5–9, then eight more digits.
        // "01712345678" passes, "01312345678" fails on its third digit, and "+8801712345678" fails
        // because of the prefix.
        Pattern pattern = Pattern.compile("^?01[15-9]\\d{8}$");
        Matcher matcher = pattern.matcher(telephoneNumber);
        if (!matcher.matches())
        {
            senderNumberLayout.setError(getString(R.string.err_msg_number));
            focusAndShowKeyboard(senderNumberInput);
        } else {
            senderNumberLayout.setErrorEnabled(false);
            isValid = true;
        }
        return isValid;
    }
    final boolean validateSmsText() {
        boolean isValid = false;
        String text = smsInput.getText().toString();
        // Trimming is used only for the emptiness test; submitSms later sends the text untrimmed.
        if (text.trim().isEmpty()) {
            smsLayout.setError("Write your SMS");
            focusAndShowKeyboard(smsInput);
        }
        else {
            smsLayout.setErrorEnabled(false);
            isValid = true;
        }
        return isValid;
    }
    //Log out the user from the system
    private void logout() {
        Map params = new HashMap<String, String>();
        progressDialog.show();
        // Uses the same single-try, two-minute policy as the SMS post; the session listener and
        // error listener receive this activity to handle the outcome.
        SmsSessionRequest fifthStringRequest = new SmsSessionRequest(this, Request.Method.POST, baseUrl + "/logout", new SmsSessionListener(this), new SmsSessionErrorListener(this));
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        int timeout = 120000;
        DefaultRetryPolicy policy = new DefaultRetryPolicy(timeout, 0, 1.0f);
        fifthStringRequest.setRetryPolicy(policy);
        requestQueue.add(fifthStringRequest);
    }
    private void setupReportGrid() {
        GridView gridView = (GridView) findViewById(R.id.gridView_report);
        // Fills the grid with one LabelValue per reportTypes entry; taps go to
        // SmsHistoryMenuItemListener.
        ReportGridAdapter adapter = new ReportGridAdapter(this, R.layout.item_grid_report, buildReportItems());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new SmsHistoryMenuItemListener(this));

    }
    private ArrayList buildReportItems()
    {
        ArrayList localArrayList = new ArrayList();
        for (int i = 0; i < reportTypes.length; i++) {
            localArrayList.add(new LabelValue((String) reportTypes[i]));
        }
        return localArrayList;
    }
    //Called when the cancel button is clicked.
    public void cancelSmsRequest(View view) {
        // Closes only this activity; nothing is sent and the entered text is discarded.
        finish();
    }
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_sms);
        dbHelper = new RechargeDatabase(this);
        // Keys missing from the preferences leave the int fields at 0 and the strings at null.
        SharedPreferences sharedPreferences = getSharedPreferences("MyPref", MODE_PRIVATE);
        userId = sharedPreferences.getInt("KEY_id", 0);
        userName = sharedPreferences.getString("KEY_userName", null);
        userLevel = sharedPreferences.getInt("KEY_type", 0);
        deviceId = sharedPreferences.getString("KEY_deviceId", null);
        brand = sharedPreferences.getString("KEY_brand", null);
        balance = sharedPreferences.getString("KEY_balance", null);
        baseUrl = sharedPreferences.getString("KEY_url", null);
        Intent intent = getIntent();
        userKey = intent.getStringExtra("KEY_userKey");
        serviceId = intent.getIntExtra("KEY_serviceId", 0);
        serviceName = intent.getStringExtra("KEY_serviceName");
        this.toolbar = ((Toolbar)findViewById(R.id.tool_bar));
        // The toolbar title is the stored brand, so the preferences must be read before this
        // point.
        this.toolbar.setTitle(this.brand);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_home1);
        this.toolbar.setNavigationOnClickListener(new SmsOpenSecondActivityListener(this));
        TabHost localTabHost = (TabHost)findViewById(R.id.tabHost);
        // setup() must run before addTab on a TabHost looked up by id.
        localTabHost.setup();
        TabHost.TabSpec localTabSpec1 = localTabHost.newTabSpec(this.serviceName);
        localTabSpec1.setContent(R.id.tab1);
        localTabSpec1.setIndicator(this.serviceName);
        localTabHost.addTab(localTabSpec1);
        TabHost.TabSpec localTabSpec2 = localTabHost.newTabSpec("Reports");
        localTabSpec2.setContent(R.id.tab2);
        localTabSpec2.setIndicator("Reports");
        localTabHost.addTab(localTabSpec2);
        // Created here, before any submit or menu path can show it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading.....");
        progressDialog.setCancelable(false);
        this.connectionChecker = new NetworkChecker(this.getApplicationContext());
        this.isOnline = this.connectionChecker.isConnected();
        senderNameLayout = (TextInputLayout)findViewById(R.id.input_layout_sender_name);
        senderNumberLayout= (TextInputLayout)findViewById(R.id.input_layout_sender_number);
        smsLayout= (TextInputLayout)findViewById(R.id.input_layout_sms);
        senderNameInput = ((EditText)findViewById(R.id.input_sender_name));
        senderNumberInput = ((EditText)findViewById(R.id.input_sender_number));
        smsInput = ((EditText)findViewById(R.id.input_sms));
        submitButton = ((Button)findViewById(R.id.btn_submitSms));
        // Each watcher is bound to its own field, so edits can be checked one field at a time.
        senderNameInput.addTextChangedListener(new SmsFieldWatcher(this, senderNameInput));
        senderNumberInput.addTextChangedListener(new SmsFieldWatcher(this, senderNumberInput));
        smsInput.addTextChangedListener(new SmsFieldWatcher(this, smsInput));
        smsInput.setOnEditorActionListener(new SmsDoneEditorListener(this));
        // Rows are read by column position, in the order name, id, type.
        Cursor cursor = dbHelper.queryServiceSummaries();
        int rowsCount = cursor.getCount();
        if (rowsCount > 0) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                int id = cursor.getInt(1);
                int type = cursor.getInt(2);
                serviceNameList.add(name);
                serviceIdList.add(id);
                serviceTypeList.add(type);
            }
            // The casts only restore the element type lost by the raw lists.
            serviceNames = (String[]) serviceNameList.toArray(new String[serviceNameList.size()]);
            serviceIds = (Integer[]) serviceIdList.toArray(new Integer[serviceIdList.size()]);
            serviceTypes = (Integer[]) serviceTypeList.toArray(new Integer[serviceTypeList.size()]);
        } else {
            Toast.makeText(getApplicationContext(), "Data Not Available.", Toast.LENGTH_LONG).show();
        }
        // Closed in both branches, after all rows have been copied.
        cursor.close();

        recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        serviceAdapter = new RateAdapter(this, buildServiceItems());
        recyclerView.setAdapter(serviceAdapter);
        serviceAdapter.notifyDataSetChanged();
        // Touches on list items are turned into clicks and handed to
        // NewRequestServiceClickListener.
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(this, new NewRequestServiceClickListener(this)));
        setupReportGrid();
    }
    public boolean onCreateOptionsMenu(Menu paramMenu)
    {
        getMenuInflater().inflate(R.menu.menu_main, paramMenu);
        return true;
    }
    /**
     * Connectivity is checked again on every selection. When offline, any item, logout included,
     * only shows a toast. When online, each matched item starts its screen with userKey and
     * finishes this one. The method returns true in every case, so the event counts as handled.
     */
    public boolean onOptionsItemSelected(MenuItem paramMenuItem)
    {
        this.connectionChecker = new NetworkChecker(getApplicationContext());
        this.isOnline = this.connectionChecker.isConnected();
        int i = paramMenuItem.getItemId();
        if ((this.isOnline))
        {
            if (i == R.id.action_rate)
            {
                Intent intent = new Intent(this, RateActivity.class);
                intent.putExtra("KEY_userKey", this.userKey);
                startActivity(intent);
                finish();
            }
            if (i == R.id.action_pin)
            {
                Intent intent = new Intent(this, PinActivity.class);
                intent.putExtra("KEY_userKey", this.userKey);
                startActivity(intent);
                finish();
            }
            if (i == R.id.action_pass)
            {
                Intent intent = new Intent(this, PasswordActivity.class);
                intent.putExtra("KEY_userKey", this.userKey);
                startActivity(intent);
                finish();
            }
            if (i == R.id.action_profile)
            {
                Intent intent = new Intent(this, ProfileActivity.class);
                intent.putExtra("KEY_userKey", this.userKey);
                startActivity(intent);
                finish();
            }
            if (i == R.id.action_logout) {
                // Logout does not finish this activity here; only the request is queued.
                logout();
            }
        }
        else
        {
            Toast.makeText(getApplicationContext(), "No Internet Connection.", Toast.LENGTH_LONG).show();
        }
        return true;
    }
    public void submitSms(View paramView)
    {
        // && short-circuits, so validation stops at the first bad field and only that field shows
        // an error and takes focus. For example, an invalid name with an empty SMS shows just the
        // name error. The inputs are copied and sent only when the fresh check finds a connection.
        if(validateSenderName() && validateSenderNumber() && validateSmsText()) {
            connectionChecker = new NetworkChecker(getApplicationContext());
            isOnline = connectionChecker.isConnected();
            if (isOnline) {
                senderName= senderNameInput.getText().toString();
                senderNumber = senderNumberInput.getText().toString();
                smsText = smsInput.getText().toString();
                sendSmsRequest();
            }
        }
    }
}
