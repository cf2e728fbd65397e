/*
 * Runs the bill payment screen. onCreate reads session values from the "MyPref" preferences and
 * the intent, builds a two-tab layout (form and reports), fills a horizontal service list from
 * local database rows and posts a request for biller titles. submitBillPay checks the provider and
 * the required fields, copies the field text into fields and opens a PIN dialog whose positive
 * button gets its own click listener. Each request method turns a parameter map into an encrypted
 * hex string in requestPayload before queuing a Volley POST. Each request method passes the
 * activity itself to the request and listener objects, and shows progressDialog before queuing
 * without dismissing it here.
 */
package bd.net.sysnet.myflexi;

import android.app.AlertDialog;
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewRequestBillPayActivity extends AppCompatActivity {

    private TextInputLayout accountNoLayout;
    private TextInputLayout accountNameLayout;
    private TextInputLayout areaNameLayout;
    private TextInputLayout amountLayout;
    private TextInputLayout descriptionLayout;
    private EditText accountNoInput;
    private EditText accountNameInput;
    private EditText areaNameInput;
    private EditText amountInput;
    private EditText descriptionInput;
    private Toolbar toolbar;
    /**
     * Built again by each submitBillPay call that passes validation while online; pinInput and
     * pinLayout point into the view of the latest dialog.
     */
    AlertDialog pinDialog;
    EditText pinInput;
    private TextInputLayout pinLayout;
    ProgressDialog progressDialog;

    private int userId;
    private int userLevel;
    private int serviceId;

    /**
     * requestPayload keeps only the most recent encrypted string; fetchBillTitles and
     * submitBillPay each overwrite it.
     */
    String userKey, userName, baseUrl, deviceId, requestPayload;

    /**
     * One report grid cell per entry, in this order.
     */
    private String[] reportNames = {"History", "SMS", "Prepaid", "BillPay"};
    private String brandName, serviceName, balance;
    private RechargeDatabase database;
    String[] names, providerIds, providerTitles;
    /**
     * ids starts empty so that buildProviderList returns an empty list when the database has no
     * rows; names stays null in that case.
     */
    Integer[] ids = {}, types;

    private RecyclerView recyclerView;
    private RateAdapter recyclerAdapter;

    /**
     * Raw lists that collect cursor rows in onCreate before they are copied into the typed arrays
     * above.
     */
    private List nameList = new ArrayList();
    private List idList = new ArrayList();
    private List typeList = new ArrayList();

    NetworkChecker connectionChecker;
    /**
     * Set in onCreate and refreshed in onOptionsItemSelected; submitBillPay reads the stored value
     * without checking the network again.
     */
    Boolean online = false;

    Spinner providerSpinner;
    Button payButton;
    /**
     * providerId "0" means no provider chosen; submitBillPay parses it with Integer.parseInt and
     * rejects anything below 1, and a non-numeric value would throw NumberFormatException there.
     */
    String providerId = "0", billerName, pin;
    private String receiver, accountTitle, areaName, amount, note;


    /**
     * Switches the soft input mode to always visible only when the view actually takes focus, so
     * the keyboard opens on the field that failed validation.
     */
    private void focusAndShowInput(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Pairs ids[i] with names[i]; both arrays come from the same cursor loop, so they have equal
     * length. With two database rows this returns two ServiceItem entries.
     */
    private ArrayList buildProviderList() {
        ArrayList providers = new ArrayList();

        for (int i = 0; i < ids.length; i++) {
            ServiceItem services = new ServiceItem(ids[i], names[i]);
            providers.add(services);
        }

        return providers;
    }

    /**
     * Sends the user id, name and level; the map's toString text (for example {KEY_USERID=5, ...},
     * in HashMap order) is what gets encrypted, not a form body.
     */
    private void fetchBillTitles() {
        CryptoHelper cryptoHelper;

        final String url = baseUrl + "/billTitel";

        Map<String, String> params = new HashMap<String, String>();
        params.put("KEY_USERID", String.valueOf(userId));
        params.put("KEY_USERNAME", userName);
        params.put("KEY_USERLEVEL", String.valueOf(userLevel));

        // Encrypted, hex-encoded request parameters
        try {
            cryptoHelper = new CryptoHelper();
            requestPayload = CryptoHelper.bytesToHex(cryptoHelper.encrypt(params.toString()));

        } catch (Exception e) {
            // If encryption throws, only a toast appears; the request below is still queued with
            // the previous requestPayload, which is null on the first call.
            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
        }

        progressDialog.show();

        StringRequest stringRequest = new BillPayProvidersRequest(this, Request.Method.POST, url, new BillPayProvidersResponseListener(this), new BillPayProvidersErrorListener(this));
        // A new RequestQueue is created on every call rather than shared.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // A 120000 ms timeout with 0 retries gives the server one two-minute attempt; the 1.0
        // backoff multiplier has no effect without retries.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(120000, 0, 1.0F));
        requestQueue.add(stringRequest);

    }

    /**
     * Reads receiver, accountTitle, areaName, amount and note as copied by submitBillPay, so that
     * method must have run first, and pin must already hold the entered PIN.
     */
    final void submitBillPayRequest() {
        CryptoHelper cryptoHelper;

        final String url = baseUrl + "/billPayReq";

        Map<String, String> params = new HashMap<String, String>();
        params.put("KEY_USERNAME", userName);
        params.put("KEY_USERLEVEL", String.valueOf(userLevel));
        // Service code "4" is fixed for this screen.
        params.put("KEY_SERVICE", "4");
        params.put("KEY_PROVIDER", providerId);
        params.put("KEY_AC_TITLE", accountTitle);
        params.put("KEY_AC_AREA", areaName);
        params.put("KEY_RECEIVER", receiver);
        params.put("KEY_AMOUNT", amount);
        params.put("KEY_NOTE", note);
        // HashMap accepts null values, and toString writes them as the text "null", so an unset
        // pin or note would be encrypted as that word.
        params.put("KEY_PIN", pin);

        try {
            cryptoHelper = new CryptoHelper();
            requestPayload = CryptoHelper.bytesToHex(cryptoHelper.encrypt(params.toString()));

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
        }

        progressDialog.show();

        StringRequest stringRequest = new BillPayRequest(this, Request.Method.POST, url, new BillPayResponseListener(this), new BillPayErrorListener(this));
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(120000, 0, 1.0F));
        requestQueue.add(stringRequest);
    }

    /**
     * Trims before the empty check, so a field holding only spaces fails. On success
     * setErrorEnabled(false) clears any earlier error message.
     */
    final boolean validateAccountNumber() {
        boolean valid = true;

        if (accountNoInput.getText().toString().trim().isEmpty()) {
            accountNoLayout.setError("Enter Account Number/ID");
            focusAndShowInput(accountNoInput);
            valid = false;
        } else {
            // Clearing the error here is what removes the message once the user has fixed the
            // field.
            accountNoLayout.setErrorEnabled(false);
        }

        return valid;
    }

    final boolean validateAccountName() {
        boolean valid = true;

        if (accountNameInput.getText().toString().trim().isEmpty()) {
            accountNameLayout.setError("Enter Account Name");
            focusAndShowInput(accountNameInput);
            valid = false;
        } else {
            accountNameLayout.setErrorEnabled(false);
        }

        return valid;
    }

    final boolean validateAreaName() {
        boolean valid = true;

        if (areaNameInput.getText().toString().trim().isEmpty()) {
            areaNameLayout.setError("Enter Area Name");
            focusAndShowInput(areaNameInput);
            valid = false;
        } else {
            areaNameLayout.setErrorEnabled(false);
        }

        return valid;
    }

    final boolean validateAmount() {
        boolean valid = true;

        if (amountInput.getText().toString().trim().isEmpty()) {
            amountLayout.setError("Enter Amount");
            focusAndShowInput(amountInput);
            valid = false;
        } else {
            amountLayout.setErrorEnabled(false);
        }

        return valid;
    }

    /**
     * pinInput and pinLayout exist only after submitBillPay has built the PIN dialog; calling this
     * earlier would throw NullPointerException.
     */
    final boolean validatePin() {
        boolean valid = true;

        if (pinInput.getText().toString().trim().isEmpty()) {
            pinLayout.setError("Enter PIN");
            focusAndShowInput(pinInput);
            valid = false;
        } else {
            pinLayout.setErrorEnabled(false);
        }

        return valid;
    }

    /**
     * Posts to the logout endpoint; the outcome is left to BillPayLogoutResponseListener and
     * BillErrorListener.
     */
    private void logout() {
        Map<String, String> params = new HashMap<String, String>();

        final String url = baseUrl + "/logout";

        progressDialog.show();

        StringRequest stringRequest = new BillPayUserRequest(this, Request.Method.POST, url, new BillPayLogoutResponseListener(this), new BillErrorListener(this));
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(120000, 0, 1.0F));
        requestQueue.add(stringRequest);
    }

    private void setupReportGrid() {
        GridView reports = (GridView) findViewById(R.id.gridView_report);
        ReportGridAdapter adapter = new ReportGridAdapter(this, R.layout.item_grid_report, buildReportItems());
        reports.setAdapter(adapter);

        reports.setOnItemClickListener(new BillPayHistoryItemClickListener(this));
    }

    /**
     * Produces one LabelValue per reportNames entry, so four cells in that order.
     */
    private ArrayList buildReportItems() {
        ArrayList items = new ArrayList();

        for (int i = 0; i < reportNames.length; i++) {
            LabelValue labelValue = new LabelValue(reportNames[i]);
            items.add(labelValue);
        }

        return items;
    }

    /**
     * The public method with a single View parameter is the form Android requires for a layout
     * onClick handler; it simply closes the screen.
     */
    public void cancelBillPay(View v) {
        finish();
    }

    /**
     * The order matters: progressDialog must exist before fetchBillTitles shows it, the EditTexts
     * must be bound before watchers are added, and the database rows must be read before
     * buildProviderList runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_pay);


        database = new RechargeDatabase(this);

        // Missing preference keys give 0 or null; a null baseUrl would turn every endpoint into a
        // URL starting with "null".
        SharedPreferences pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        userId = pref.getInt("KEY_id", 0);
        userName = pref.getString("KEY_userName", null);
        userLevel = pref.getInt("KEY_type", 0);
        deviceId = pref.getString("KEY_deviceId", null);
        brandName = pref.getString("KEY_brand", null);
        balance = pref.getString("KEY_balance", null);
        baseUrl = pref.getString("KEY_url", null);

        Intent intent = getIntent();
        userKey = intent.getStringExtra("KEY_userKey");
        serviceId = intent.getIntExtra("KEY_serviceId", 0);
        serviceName = intent.getStringExtra("KEY_serviceName");

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitle(brandName);
        setSupportActionBar(toolbar);

        // getSupportActionBar is non-null here only because setSupportActionBar was called just
        // before.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_home1);
        toolbar.setNavigationOnClickListener(new BillPayOpenSecondListener(this));

        TabHost tabHost = (TabHost) findViewById(R.id.tabHost);
        // setup must run before addTab when the TabHost is not hosted by a TabActivity.
        tabHost.setup();
        TabHost.TabSpec spec = tabHost.newTabSpec(serviceName);
        spec.setContent(R.id.tab1);
        spec.setIndicator(serviceName);
        tabHost.addTab(spec);
        TabHost.TabSpec spec2 = tabHost.newTabSpec("Reports");
        spec2.setContent(R.id.tab2);
        spec2.setIndicator("Reports");
        tabHost.addTab(spec2);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading.....");
        progressDialog.setCancelable(false);

        providerSpinner = (Spinner) findViewById(R.id.spinnerProvider);

        connectionChecker = new NetworkChecker(getApplicationContext());
        // A snapshot of connectivity at creation time.
        online = connectionChecker.isConnected();

        accountNoLayout = (TextInputLayout) findViewById(R.id.input_layout_acc_no);
        accountNameLayout = (TextInputLayout) findViewById(R.id.input_layout_acc_name);
        areaNameLayout = (TextInputLayout) findViewById(R.id.input_layout_area_name);
        amountLayout = (TextInputLayout) findViewById(R.id.input_layout_amount);
        descriptionLayout = (TextInputLayout) findViewById(R.id.input_layout_desc);

        accountNoInput = (EditText) findViewById(R.id.input_acc_no);
        accountNameInput = (EditText) findViewById(R.id.input_acc_name);
        areaNameInput = (EditText) findViewById(R.id.input_area_name);
        amountInput = (EditText) findViewById(R.id.input_amount);
        descriptionInput = (EditText) findViewById(R.id.input_desc);

        payButton = (Button) findViewById(R.id.btn_bill_pay);

        accountNoInput.addTextChangedListener(new BillPayFieldTextWatcher(this, accountNoInput));
        accountNameInput.addTextChangedListener(new BillPayFieldTextWatcher(this, accountNameInput));
        areaNameInput.addTextChangedListener(new BillPayFieldTextWatcher(this, areaNameInput));
        amountInput.addTextChangedListener(new BillPayFieldTextWatcher(this, amountInput));

        // Only the amount field, the last required one, gets an editor action listener.
        amountInput.setOnEditorActionListener(new BillPayEnterKeyListener(this));

        // Each row is read as column 0 name, column 1 id and column 2 type.
        Cursor serviceList = database.queryServiceSummaries();

        // With no rows, ids stays empty and names stays null, and the toast is the only signal to
        // the user.
        if (serviceList.getCount() > 0) {
            while (serviceList.moveToNext()) {
                String name = serviceList.getString(0);
                int id = serviceList.getInt(1);
                int type = serviceList.getInt(2);

                nameList.add(name);
                idList.add(id);
                typeList.add(type);
            }

            names = (String[]) nameList.toArray(new String[nameList.size()]);
            ids = (Integer[]) idList.toArray(new Integer[idList.size()]);
            types = (Integer[]) typeList.toArray(new Integer[typeList.size()]);

        } else {
            Toast.makeText(getApplicationContext(), "Data Not Available.", Toast.LENGTH_LONG).show();
        }
        // Closed after all values have been copied out, since the arrays do not depend on the
        // cursor.
        serviceList.close();

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        recyclerAdapter = new RateAdapter(this, buildProviderList());
        recyclerView.setAdapter(recyclerAdapter);
        recyclerAdapter.notifyDataSetChanged();
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(this, new BillPayServiceClickListener(this)));

        // Queued only after progressDialog has been created, because fetchBillTitles shows it.
        fetchBillTitles();
        setupReportGrid();

        providerSpinner.setOnItemSelectedListener(new BillPayProviderSelectedListener(this));

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Checks connectivity again on every menu tap and stores the result in online. When offline,
     * every item shows the same toast and nothing else happens.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        connectionChecker = new NetworkChecker(getApplicationContext());
        online = connectionChecker.isConnected();

        int id = item.getItemId();

        if (online) {
            // Each navigation item passes userKey on and finishes this screen; logout below leaves
            // it open.
            if (id == R.id.action_rate) {
                Intent intent = new Intent(NewRequestBillPayActivity.this, RateActivity.class);
                intent.putExtra("KEY_userKey", userKey);
                startActivity(intent);
                finish();
            }

            if (id == R.id.action_pin) {
                Intent intent = new Intent(NewRequestBillPayActivity.this, PinActivity.class);
                intent.putExtra("KEY_userKey", userKey);
                startActivity(intent);
                finish();
            }

            if (id == R.id.action_pass) {
                Intent intent = new Intent(NewRequestBillPayActivity.this, PasswordActivity.class);
                intent.putExtra("KEY_userKey", userKey);
                startActivity(intent);
                finish();
            }

            if (id == R.id.action_profile) {
                Intent intent = new Intent(NewRequestBillPayActivity.this, ProfileActivity.class);
                intent.putExtra("KEY_userKey", userKey);
                startActivity(intent);
                finish();
            }

            if (id == R.id.action_logout) {
                logout();
            }

        } else {
            Toast.makeText(getApplicationContext(), "No Internet Connection.", Toast.LENGTH_LONG).show();
        }

        // Returns true for every item, including ids not handled here.
        return true;
    }

    /**
     * Runs in this order: provider check, then field checks, then text copy, then connectivity,
     * then the PIN dialog. The && chain stops at the first empty field, so only that field is
     * flagged and focused. The description is copied without a check and may be empty.
     */
    public void submitBillPay(View v) {
        if (Integer.parseInt(providerId) < 1) {
            Toast.makeText(getApplicationContext(), "Please Select Provider.", Toast.LENGTH_SHORT).show();
        } else {
            if (validateAccountNumber() && validateAccountName() && validateAreaName() && validateAmount()) {
                receiver = accountNoInput.getText().toString();
                accountTitle = accountNameInput.getText().toString();
                areaName = areaNameInput.getText().toString();
                amount = amountInput.getText().toString();
                note = descriptionInput.getText().toString();

                if (online) {
                    LayoutInflater inflater = getLayoutInflater();
                    // Inflated with a null root because the dialog, not a parent view, hosts the
                    // layout.
                    final View dialogView = inflater.inflate(R.layout.dialog_pin, null);

                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                    dialogBuilder.setView(dialogView);
                    // Without cancel, back or an outside tap cannot close the dialog; only its
                    // buttons can.
                    dialogBuilder.setCancelable(false);

                    pinInput = (EditText) dialogView.findViewById(R.id.et_pin);
                    pinLayout = (TextInputLayout) dialogView.findViewById(R.id.input_layout_pin);

                    pinInput.addTextChangedListener(new BillPayFieldTextWatcher(this, pinInput));
                    pinInput.setOnFocusChangeListener(new BillPayFocusListener(this));
                    pinInput.requestFocus();
                    pinInput.setOnEditorActionListener(new BillPayConfirmEditorActionListener(this));

                    dialogBuilder.setNegativeButton("No", new BillPayCancelListener(this));

                    dialogBuilder.setPositiveButton("Yes", new BillPayNoOpListener(this));

                    pinDialog = dialogBuilder.create();
                    pinDialog.show();

                    // getButton returns a button only after show. A listener set directly on the
                    // button replaces the builder's handler, so a tap no longer closes the dialog
                    // automatically and BillPaySubmitListener decides when it closes.
                    Button button = pinDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    button.setOnClickListener(new BillPaySubmitListener(this));

                } else {
                    Toast.makeText(getApplicationContext(), "No Internet Connection.", Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
