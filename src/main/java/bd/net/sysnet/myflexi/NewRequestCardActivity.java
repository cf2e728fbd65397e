/*
 * Runs the prepaid card purchase screen. onCreate reads session values from "MyPref" and the
 * intent, builds a form tab and a reports tab, lists services from local database rows and posts a
 * request for card options. An operator spinner and an amount spinner are wired to listeners;
 * fetchCardAmounts posts a separate amount request. submitBuyCard checks connectivity and the
 * operator and then opens a PIN dialog whose positive button gets its own click listener.
 * buyCardRequest encrypts its parameters into encryptedRequest and posts them; progressDialog is
 * shown before each request and not dismissed in this class.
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

public class NewRequestCardActivity extends AppCompatActivity {

    private Toolbar toolbar;
    EditText pinInput;
    private TextInputLayout pinLayout;
    ProgressDialog progressDialog;

    private int userId;
    private int userLevel;

    /**
     * Values read in onCreate; baseUrl is the prefix for every endpoint below, and a missing
     * "KEY_url" preference makes it null.
     */
    String userKey, userName, baseUrl, deviceId;

    private String[] reportNames = {"History", "SMS", "Prepaid", "BillPay"};
    private String brandName, serviceName;
    private RechargeDatabase database;
    String[] names;
    /**
     * ids starts empty so that buildServiceItems returns an empty list when the database has no
     * rows.
     */
    Integer[] ids = {}, types;

    private RecyclerView recyclerView;
    private RateAdapter recyclerAdapter;

    List nameList = new ArrayList();
    List idList = new ArrayList();
    List typeList = new ArrayList();

    NetworkChecker connectionChecker;
    /**
     * Refreshed by onOptionsItemSelected and submitBuyCard before each use.
     */
    Boolean online = false;

    Spinner operatorSpinner, amountSpinner;
    /**
     * Holds the latest encrypted, hex-encoded buyCardRequest parameters; each call overwrites it.
     */
    String encryptedRequest;
    String[] operatorIds, operatorTitles, amountIds, amountLabels;
    /**
     * operatorId "0" means no operator chosen; submitBuyCard parses it and rejects values below 1.
     * selectedAmount stays null until assigned, and buyCardRequest sends it as is.
     */
    String operatorId = "0", selectedAmount, pin, cardOperator, cardPin;
    String cardAmount, cardType, cardSerial;
    /**
     * Replaced on each submitBuyCard call that gets past the operator and connectivity checks.
     */
    AlertDialog pinDialog;

    /**
     * Sets the soft input mode to always visible only if the view accepts focus, so the keyboard
     * opens on the PIN field when it is empty.
     */
    private void focusAndShowInput(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Pairs ids[i] with names[i]; both come from one cursor loop, so their lengths match. Three
     * database rows give three ServiceItem entries.
     */
    private ArrayList buildServiceItems() {
        ArrayList operators = new ArrayList();

        for (int i = 0; i < ids.length; i++) {
            ServiceItem services = new ServiceItem(ids[i], names[i]);
            operators.add(services);
        }

        return operators;
    }

    /**
     * Sends no encrypted payload of its own; OperatorListRequest gets the activity and the URL,
     * and the result goes to OperatorListResponseHandler.
     */
    private void fetchCardOptions() {
        progressDialog.show();

        final String url = baseUrl + "/getCardOpt";

        StringRequest stringRequest = new OperatorListRequest(this, Request.Method.POST, url, new OperatorListResponseHandler(this), new OperatorListErrorHandler(this));
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // A 120000 ms timeout and 0 retries give a single attempt of up to two minutes.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(120000, 0, 1.0F));
        requestQueue.add(stringRequest);
    }

    /**
     * Package-visible and final, so classes that hold the activity can call it. Like
     * fetchCardOptions it shows progressDialog first and queues on a fresh RequestQueue.
     */
    final void fetchCardAmounts() {
        progressDialog.show();

        final String url = baseUrl + "/getcardAmount";

        StringRequest stringRequest = new CardRequest(this, Request.Method.POST, url, new AmountListResponseHandler(this), new AmountListErrorHandler(this));
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(120000, 0, 1.0F));
        requestQueue.add(stringRequest);
    }

    /**
     * Sends the user name, level, operator, amount and PIN; operatorId, selectedAmount and pin
     * must be set before this runs. The map's toString text is what gets encrypted.
     */
    final void buyCardRequest() {
        CryptoHelper cryptoHelper;

        final String url = baseUrl + "/buyCard";

        Map<String, String> params = new HashMap<String, String>();
        params.put("KEY_USERNAME", userName);
        params.put("KEY_USERLEVEL", String.valueOf(userLevel));
        // Service code "2" is fixed for card purchases.
        params.put("KEY_SERVICE", "2");
        params.put("KEY_OPERATOR", operatorId);
        params.put("KEY_AMOUNT", selectedAmount);
        params.put("KEY_PIN", pin);

        // Encrypted, hex-encoded request parameters
        try {
            cryptoHelper = new CryptoHelper();
            // The encrypted, hex-encoded result goes into encryptedRequest. If encryption throws, the
            // toast is shown and the request is still queued with the earlier value.
            encryptedRequest = CryptoHelper.bytesToHex(cryptoHelper.encrypt(params.toString()));

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
        }

        progressDialog.show();

        // Queued even when encryption failed above, so encryptedRequest may still hold the
        // previous value or null.
        StringRequest stringRequest = new CardDataRequest(this, Request.Method.POST, url, new CardResponseListener(this), new CardLookupErrorListener(this));
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(120000, 0, 1.0F));
        requestQueue.add(stringRequest);
    }

    /**
     * Trims the PIN, so blank input fails. pinInput and pinLayout exist only after submitBuyCard
     * built the dialog.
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
     * Posts to the logout endpoint and leaves the outcome to CardLogoutResponseListener and
     * CardSubmitErrorListener.
     */
    private void logout() {
        Map<String, String> params = new HashMap<String, String>();

        final String url = baseUrl + "/logout";

        progressDialog.show();

        StringRequest stringRequest = new CardUserRequest(this, Request.Method.POST, url, new CardLogoutResponseListener(this), new CardSubmitErrorListener(this));
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(120000, 0, 1.0F));
        requestQueue.add(stringRequest);
    }

    private void setupReportGrid() {
        GridView reports = (GridView) findViewById(R.id.gridView_report);
        ReportGridAdapter adapter = new ReportGridAdapter(this, R.layout.item_grid_report, buildReportItems());
        reports.setAdapter(adapter);

        reports.setOnItemClickListener(new CardHistoryItemClickListener(this));
    }

    /**
     * One LabelValue per reportNames entry, four in all, in array order.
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
     * onClick handler.
     */
    public void cancelBuyCard(View v) {
        finish();
    }

    /**
     * progressDialog is created before fetchCardOptions shows it, and the database rows are read
     * before buildServiceItems uses ids and names.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepaid);

        database = new RechargeDatabase(this);

        SharedPreferences pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        userId = pref.getInt("KEY_id", 0);
        userName = pref.getString("KEY_userName", null);
        userLevel = pref.getInt("KEY_type", 0);
        deviceId = pref.getString("KEY_deviceId", null);
        brandName = pref.getString("KEY_brand", null);
        baseUrl = pref.getString("KEY_url", null);

        Intent intent = getIntent();
        userKey = intent.getStringExtra("KEY_userKey");
        serviceName = intent.getStringExtra("KEY_serviceName");

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitle(brandName);
        setSupportActionBar(toolbar);

        // getSupportActionBar is non-null only because setSupportActionBar ran first.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_home1);
        toolbar.setNavigationOnClickListener(new CardHomeClickListener(this));

        TabHost tabHost = (TabHost) findViewById(R.id.tabHost);
        // Must run before any addTab call on a TabHost that is not in a TabActivity.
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

        operatorSpinner = (Spinner) findViewById(R.id.spinnerOperator);
        amountSpinner = (Spinner) findViewById(R.id.spinnerAmount);

        connectionChecker = new NetworkChecker(getApplicationContext());
        online = connectionChecker.isConnected();

        // Each row is read as column 0 name, column 1 id, column 2 type. With no rows ids stays
        // empty and so does the operator list.
        Cursor serviceList = database.queryServiceSummaries();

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
        // Closed once every value has been copied into the arrays.
        serviceList.close();

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        recyclerAdapter = new RateAdapter(this, buildServiceItems());
        recyclerView.setAdapter(recyclerAdapter);
        // A redundant refresh right after setAdapter; it does no harm.
        recyclerAdapter.notifyDataSetChanged();
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(this, new CardServiceClickListener(this)));

        // Runs only after progressDialog has been created, since the request shows it.
        fetchCardOptions();
        setupReportGrid();

        // Both spinners get listeners after the options request has been queued; their contents
        // are not set in onCreate.
        operatorSpinner.setOnItemSelectedListener(new OperatorSpinnerListener(this));
        amountSpinner.setOnItemSelectedListener(new AmountSpinnerListener(this));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Checks connectivity again on each tap. Navigation items pass userKey and finish this screen;
     * logout does not. When offline, every item gives the same toast.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        connectionChecker = new NetworkChecker(getApplicationContext());
        online = connectionChecker.isConnected();

        int id = item.getItemId();

        if (online) {
            if (id == R.id.action_rate) {
                Intent intent = new Intent(NewRequestCardActivity.this, RateActivity.class);
                intent.putExtra("KEY_userKey", userKey);
                startActivity(intent);
                finish();
            }

            if (id == R.id.action_pin) {
                Intent intent = new Intent(NewRequestCardActivity.this, PinActivity.class);
                intent.putExtra("KEY_userKey", userKey);
                startActivity(intent);
                finish();
            }

            if (id == R.id.action_pass) {
                Intent intent = new Intent(NewRequestCardActivity.this, PasswordActivity.class);
                intent.putExtra("KEY_userKey", userKey);
                startActivity(intent);
                finish();
            }

            if (id == R.id.action_profile) {
                Intent intent = new Intent(NewRequestCardActivity.this, ProfileActivity.class);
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

        // Returns true for every item id.
        return true;
    }

    /**
     * Checks connectivity again before anything else, then requires operatorId to be at least 1.
     * selectedAmount is not checked here.
     */
    public void submitBuyCard(View v) {
        connectionChecker = new NetworkChecker(getApplicationContext());
        online = connectionChecker.isConnected();

        if (Integer.parseInt(operatorId) < 1) {
            Toast.makeText(getApplicationContext(), "Please Select Operator.", Toast.LENGTH_SHORT).show();
        } else {
            if (online) {
                LayoutInflater inflater = getLayoutInflater();
                final View dialogView = inflater.inflate(R.layout.dialog_pin, null);

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setView(dialogView);
                dialogBuilder.setCancelable(false);

                pinInput = (EditText) dialogView.findViewById(R.id.et_pin);
                pinLayout = (TextInputLayout) dialogView.findViewById(R.id.input_layout_pin);

                pinInput.addTextChangedListener(new CardFieldTextWatcher(this, pinInput));
                pinInput.setOnFocusChangeListener(new CardFocusListener(this));
                pinInput.requestFocus();
                pinInput.setOnEditorActionListener(new CardEditorActionListener(this));

                dialogBuilder.setNegativeButton("No", new CardDialogCancelListener(this));

                // A tap is not meant to close the dialog through this listener, because the
                // positive button's listener is replaced after show.
                dialogBuilder.setPositiveButton("Yes", new CardDialogDismissListener(this));

                pinDialog = dialogBuilder.create();
                pinDialog.show();

                // getButton returns a button only once the dialog is showing. The direct listener
                // stops automatic dismissal, so CardSubmitClickListener controls when the dialog
                // closes.
                Button button = pinDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new CardSubmitClickListener(this));

            } else {
                Toast.makeText(getApplicationContext(), "No Internet Connection.", Toast.LENGTH_LONG).show();
            }
        }
    }
}
