/*
 * Runs a recharge or transfer request screen: it reads the session from the MyPref preferences and
 * the service from the launching intent, shapes the form for that service id, and fills a
 * horizontal service strip and a report grid from the local database and fixed lists. Pressing
 * continue copies the chosen type, number and amount into fields. fetchRate then validates them,
 * finds the longest stored prefix of the number, computes totalCost and opens a confirm dialog.
 * submitRequest packs those same fields plus pin into a map, encrypts it as hex into
 * encryptedRequest and posts it to the base URL's /request path. The menu opens other screens or
 * posts to /logout.
 */
package bd.net.sysnet.myflexi;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;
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

/**
 * Holds the form state between steps. clickContinueButton writes number, amount, typeCode and
 * typeName, and fetchRate, showConfirmDialog and submitRequest read them in that order. Calling
 * the later ones first would use empty or earlier values.
 */
public class NewRequestFlActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    private Toolbar toolBar;

    private RadioGroup typeGroup;
    private Spinner partnerSpinner;
    private RadioButton cashInButton, cashOutButton;
    private LinearLayout radioLayout, springLayout;

    TextInputLayout numberLayout;
    private TextInputLayout amountLayout;
    EditText numberInput;
    private EditText amountInput;
    Button flexiButton;
    private TextView typeText;

    private NetworkChecker connectionChecker;
    /**
     * Set once in onCreate and again on each menu selection. clickContinueButton reads whichever
     * value was stored last and does not check again.
     */
    Boolean isOnline = false;

    ProgressDialog progressDialog;
    private String[] prefixes;

    /**
     * Loaded from the limits table. A value of 1 makes the confirm dialog show its PIN row.
     */
    int pinRequired;
    int serviceId;
    /**
     * Inclusive bounds for the amount. Both stay 0 if no limit row exists, so any amount above 0
     * then fails the maximum check.
     */
    private int minAmount, maxAmount;
    /**
     * Set by fetchRate from the last matching rate row and shown in the confirm dialog.
     */
    private double totalCost;

    String[] serviceNames;
    /**
     * Starts empty rather than null, so getServiceItems loops zero times when no summary rows
     * exist and never touches serviceNames, which is still null then.
     */
    Integer[] serviceIds = {};
    Integer[] serviceFlags;
    private List serviceNameList = new ArrayList();
    private List serviceIdList = new ArrayList();
    private List serviceFlagList = new ArrayList();

    private RecyclerView recyclerView;
    private RateAdapter rateAdapter;
    /**
     * The spinner position plus one becomes typeCode, so the order of these arrays decides the
     * code each partner sends: FSIBL sends "1" and BCBL sends "2".
     */
    private String[] bankPartners = {"FSIBL", "BCBL", "JBL", "RBL"};
    private String[] walletPartners = {"DBBL", "mCash", "UCash", "MYCash", "IFIC", "OK Banking"};
    private String[] reportTypes = {"History", "SMS", "Prepaid", "BillPay"};

    private String balance;

    private RechargeDatabase dbHelper;
    private int userId, userLevel;
    String serviceName, baseUrl;
    String userName, deviceId, userKey;
    private String brand;

    private String number, prefix;
    /**
     * typeCode keeps its value across presses of continue; fetchRate fills in "1" only while it is
     * empty.
     */
    private String typeCode = "", amount = "";
    private String typeName = "";
    private List prefixList = new ArrayList();
    /**
     * Hex text of the encrypted request parameters, written by submitRequest before the request
     * object is built with this activity. Like pin, it is package-visible.
     */
    String encryptedRequest;
    String pin = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_request);

        dbHelper = new RechargeDatabase(this);
        // Session values saved under MyPref. Missing ints default to 0 and missing strings to
        // null, so baseUrl is null if no URL was stored.
        SharedPreferences sharedpreferences = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        userId = sharedpreferences.getInt("KEY_id", 0);
        userName = sharedpreferences.getString("KEY_userName", null);
        userLevel = sharedpreferences.getInt("KEY_type", 0);
        deviceId = sharedpreferences.getString("KEY_deviceId", null);
        brand = sharedpreferences.getString("KEY_brand", null);
        balance = sharedpreferences.getString("KEY_balance", null);
        baseUrl = sharedpreferences.getString("KEY_url", null);

        Intent intent = getIntent();
        userKey = intent.getStringExtra("KEY_userKey");
        // The service id drives the layout choices below and is sent as KEY_SERVICE. It is 0 if
        // the extra is absent.
        serviceId = intent.getIntExtra("KEY_serviceId", 0);
        serviceName = intent.getStringExtra("KEY_serviceName");

        toolBar = (Toolbar) findViewById(R.id.tool_bar);
        toolBar.setTitle(brand);

        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_home1);

        toolBar.setNavigationOnClickListener(new FlexiOpenSecondActivityListener(NewRequestFlActivity.this));

        // The first tab is named and labelled with the service name from the intent; the second
        // tab holds the report grid.
        TabHost tabHost = (TabHost)findViewById(R.id.tabHost);
        tabHost.setup();
        TabHost.TabSpec spec1 =tabHost.newTabSpec(serviceName);
        spec1.setContent(R.id.tab1);
        spec1.setIndicator(serviceName);
        tabHost.addTab(spec1);
        TabHost.TabSpec spec2 =tabHost.newTabSpec("Reports");
        spec2.setContent(R.id.tab2);
        spec2.setIndicator("Reports");
        tabHost.addTab(spec2);

        progressDialog = new ProgressDialog(NewRequestFlActivity.this);
        progressDialog.setMessage("Loading.....");
        progressDialog.setCancelable(false);

        connectionChecker = new NetworkChecker(getApplicationContext());
        // Connectivity is checked only here at startup; later menu taps refresh it.
        isOnline = connectionChecker.isConnected();

        typeText = (TextView) findViewById(R.id.type_text);
        partnerSpinner = (Spinner) findViewById(R.id.spinnerType);
        typeGroup = (RadioGroup)findViewById(R.id.radioGroupType);

        numberLayout = (TextInputLayout) findViewById(R.id.input_layout_number);
        amountLayout = (TextInputLayout) findViewById(R.id.input_layout_amount);
        numberInput = (EditText) findViewById(R.id.input_number);
        amountInput = (EditText) findViewById(R.id.input_amount);

        flexiButton = (Button) findViewById(R.id.btn_flexi);
        radioLayout = (LinearLayout) findViewById(R.id.layout_radio);
        springLayout = (LinearLayout) findViewById(R.id.layout_spring);

        // Both fields use the same watcher class, each built with the field it watches.
        numberInput.addTextChangedListener(new MobileNumberTextWatcher(NewRequestFlActivity.this, numberInput));
        amountInput.addTextChangedListener(new MobileNumberTextWatcher(NewRequestFlActivity.this, amountInput));

        amountInput.setOnEditorActionListener(new SubmitOnDoneListener(this));

        // Above 256 the type label and radio group are hidden, so no type is picked and fetchRate
        // falls back to code "1".
        if (serviceId > 256) {
            typeText.setVisibility(View.GONE);
            typeGroup.setVisibility(View.GONE);
        }

        // Services 32 and 64 reuse the two radio buttons as Cash In and Cash Out; service 64
        // leaves only Cash In selectable.
        if (serviceId == 32) {
            cashInButton = (RadioButton) findViewById(R.id.radio1);
            cashInButton.setText("Cash In");
            cashOutButton = (RadioButton) findViewById(R.id.radio2);
            cashOutButton.setText("Cash Out");
        }

        if (serviceId == 64) {
            cashInButton = (RadioButton) findViewById(R.id.radio1);
            cashInButton.setText("Cash In");
            cashOutButton = (RadioButton) findViewById(R.id.radio2);
            cashOutButton.setText("Cash Out");
            cashOutButton.setEnabled(false);
        }

        // Services 128 and 256 swap the radio row for a partner spinner, with bank partners for
        // 128 and wallet partners for 256.
        if (serviceId == 128) {
            radioLayout.setVisibility(View.GONE);
            springLayout.setVisibility(View.VISIBLE);
            typeText.setText("Select Partner : ");
            partnerSpinner.setOnItemSelectedListener(this);
            ArrayAdapter bankAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, bankPartners);
            bankAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            partnerSpinner.setAdapter(bankAdapter);
        }

        if (serviceId == 256) {
            radioLayout.setVisibility(View.GONE);
            springLayout.setVisibility(View.VISIBLE);
            typeText.setText("Select Partner : ");
            partnerSpinner.setOnItemSelectedListener(this);
            ArrayAdapter walletAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, walletPartners);
            walletAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            partnerSpinner.setAdapter(walletAdapter);
        }

        // Each summary row gives name, id and flag in columns 0 to 2. The three lists stay
        // index-aligned, which getServiceItems relies on.
        Cursor summary = dbHelper.queryServiceSummaries();
        if (summary.getCount() > 0) {
            while (summary.moveToNext()) {
                String name = summary.getString(0);
                int id = summary.getInt(1);
                int flag = summary.getInt(2);

                serviceNameList.add(name);
                serviceIdList.add(id);
                serviceFlagList.add(flag);
            }

            serviceNames = (String[]) serviceNameList.toArray(new String[serviceNameList.size()]);
            serviceIds = (Integer[]) serviceIdList.toArray(new Integer[serviceIdList.size()]);
            serviceFlags = (Integer[]) serviceFlagList.toArray(new Integer[serviceFlagList.size()]);
        } else {
            Toast.makeText(getApplicationContext(),"Service Not Available.", Toast.LENGTH_LONG).show();
        }
        summary.close();

        recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);

        // The service list scrolls horizontally. setHasFixedSize above declares that its size does
        // not change with content.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayout.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        rateAdapter = new RateAdapter(this, getServiceItems());
        recyclerView.setAdapter(rateAdapter);
        rateAdapter.notifyDataSetChanged();

        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(this, new ServiceItemClickListener(this)));

        // Reads min, max and the PIN flag for this service. If several rows come back, the last
        // one wins.
        Cursor limit = dbHelper.queryServiceLimits(String.valueOf(serviceId));
        if (limit.getCount() > 0) {
            while (limit.moveToNext()) {
                minAmount = limit.getInt(0);
                maxAmount = limit.getInt(1);
                pinRequired = limit.getInt(2);
            }
        } else {
            Toast.makeText(getApplicationContext(),"Service Not Available.", Toast.LENGTH_LONG).show();
        }
        limit.close();

        setupReportGrid();
    }

    /**
     * Sets the soft input mode only when focus actually moved to the view. The mode stays set on
     * the window afterwards.
     */
    private void focusAndShowKeyboard(final View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Pairs each id with the name at the same index, so serviceIds and serviceNames must have
     * equal length, as onCreate builds them.
     */
    private ArrayList getServiceItems() {
        ArrayList items = new ArrayList();

        for (int i = 0; i < serviceIds.length; i++) {
            ServiceItem item = new ServiceItem(serviceIds[i], serviceNames[i]);
            items.add(item);
        }
        return items;
    }

    private void fetchRate() {
        // The checks run left to right and stop at the first failure, so only one field shows an
        // error. The empty check runs before the two parse-based checks because Integer.parseInt
        // throws on an empty string.
        if (!validateNumber() || !validateAmountNotEmpty() || !validateMinAmount() || !validateMaxAmount()) {
            return;
        }

        // Services without a type selector leave typeCode empty, and "1" is used for them.
        if (typeCode.isEmpty()) typeCode = "1";

        Cursor prefixCursor = dbHelper.queryRatePrefixes(String.valueOf(serviceId), typeCode);
        if (prefixCursor.getCount() > 0) {
            // Cleared so that prefixes from an earlier press do not pile up in the list.
            prefixList.clear();
            while (prefixCursor.moveToNext()) {
                String prefix = prefixCursor.getString(0);
                prefixList.add(prefix);
            }

            prefixes = (String[]) prefixList.toArray(new String[prefixList.size()]);

            Boolean flag = false;
            String pre = number;

            // shorten the number until it matches a known prefix
            int length = number.length();
            // Tries ever shorter leading parts of the number, dropping one trailing digit per
            // pass, so the full number itself is never compared. For "01712345678" the first try
            // is "0171234567", then "017123456", and so on. The loop stops at the first, and
            // therefore longest, match in the prefix table. With no match the prefix is empty and no
            // rate is found.
            prefix = "";
            // The loop makes at most length passes. The last pass cuts pre to the empty string, so
            // substring never gets a negative end.
            for (int i = 0; i < length && flag == false; i++) {
                pre = pre.substring(0, pre.length() - 1);
                for (int k = 0; k < prefixes.length; k++) {
                    if (prefixes[k].equals(pre)) {
                        prefix = pre;
                        flag = true;
                        break;
                    }
                }
            }

            // This query runs even when no prefix matched, with prefix set to the empty string.
            Cursor rateCursor = dbHelper.queryRate(String.valueOf(serviceId), typeCode, prefix);
            if (rateCursor.getCount() > 0) {
                while (rateCursor.moveToNext()) {
                    double rate = rateCursor.getDouble(0);
                    double commission = rateCursor.getDouble(1);
                    double charge = rateCursor.getDouble(2);
                    int status = rateCursor.getInt(3);

                    // Worked example: rate = 1, amount "100", commission = 2, charge = 1 gives base
                    // 100, then 100 - 2 + 1 = 99. commission is taken off base as a percentage and
                    // charge is added back as a percentage. If several rows match, the last row
                    // sets totalCost.
                    double base = rate * Integer.parseInt(amount);
                    totalCost = (base - (base * commission / 100)) + (base * charge / 100);
                }
                // Opened once, after all rate rows are read, so it shows the final totalCost.
                showConfirmDialog();
            } else {
                Toast.makeText(getApplicationContext(),"Rate Not Available.", Toast.LENGTH_LONG).show();
            }
            rateCursor.close();
        } else {
            Toast.makeText(getApplicationContext(),"Prefix Not Available.", Toast.LENGTH_LONG).show();
        }
        prefixCursor.close();
    }

    /**
     * Builds a title-less, non-cancelable dialog, so back presses and outside touches do not close
     * it. Closing is left to the listeners wired at the end.
     */
    private void showConfirmDialog() {
        final Dialog rDialog = new Dialog(NewRequestFlActivity.this);
        rDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rDialog.setContentView(R.layout.confirm_dialog);
        rDialog.setCancelable(false);
        rDialog.show();

        TextView tvNumber = (TextView) rDialog.findViewById(R.id.text_number);
        TextView tvAmount = (TextView) rDialog.findViewById(R.id.text_amount);
        TextView tvType = (TextView) rDialog.findViewById(R.id.text_type);
        TextView tvCost = (TextView) rDialog.findViewById(R.id.text_cost);

        LinearLayout pinLinearLayout = (LinearLayout) rDialog.findViewById(R.id.ll_pin);
        EditText pinInput = (EditText) rDialog.findViewById(R.id.et_pinRequired);

        // The PIN row is made visible and focused only when the limits row set pinRequired to 1.
        if (pinRequired == 1) {
            pinLinearLayout.setVisibility(View.VISIBLE);
            pinInput.setOnFocusChangeListener(new EditFocusListener(NewRequestFlActivity.this, pinInput));
            pinInput.requestFocus();
        }

        // The values come from fields set in clickContinueButton and fetchRate. The cost prints as
        // a double, for example 99.0.
        tvNumber.setText(number);
        tvAmount.setText(amount);
        tvType.setText(typeName);
        tvCost.setText(String.valueOf(totalCost));

        Button btnConfirm = (Button) rDialog.findViewById(R.id.btn_confirm);
        Button btnCancel = (Button) rDialog.findViewById(R.id.btn_cancel);

        // The keyboard's done action on the PIN field is handed the confirm button. The confirm
        // listener gets the PIN field and the dialog.
        pinInput.setOnEditorActionListener(new DoneButtonEditorListener(NewRequestFlActivity.this, btnConfirm));
        btnConfirm.setOnClickListener(new ConfirmDialogClickListener(NewRequestFlActivity.this, pinInput, rDialog));
        btnCancel.setOnClickListener(new DialogDismissListener(NewRequestFlActivity.this, rDialog));
    }

    /**
     * Reads number, amount, typeCode and pin as they stand, so all of them must be set before this
     * runs.
     */
    final void submitRequest() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("KEY_USERID", String.valueOf(userId));
        params.put("KEY_USERNAME", userName);
        params.put("KEY_USERLEVEL", String.valueOf(userLevel));
        params.put("KEY_SERVICE", String.valueOf(serviceId));
        params.put("KEY_NUMBER", number);
        params.put("KEY_AMOUNT", amount);
        params.put("KEY_TYPE", typeCode);
        params.put("KEY_PIN", pin);

        try {
            // The map's toString form, such as {KEY_AMOUNT=100, ...} in HashMap order, is
            // encrypted and then turned into hex. On an exception only a toast appears; the steps
            // below still run and encryptedRequest keeps its earlier value.
            encryptedRequest = CryptoHelper.bytesToHex(new CryptoHelper().encrypt(params.toString()));
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
        }

        // This dialog was made non-cancelable in onCreate, so it stays up until code dismisses it.
        progressDialog.show();

        FlexiSubmitRequest request = new FlexiSubmitRequest(this, Request.Method.POST,
                (baseUrl + "/request"), new SubmitResponseHandler(NewRequestFlActivity.this),
                new SubmitErrorHandler(NewRequestFlActivity.this));

        // A new queue is created for every submit.
        RequestQueue queue = Volley.newRequestQueue(this);
        // Waits up to 120 seconds with zero retries and a backoff multiplier of 1, so Volley does
        // not resend a timed-out submit.
        request.setRetryPolicy(new DefaultRetryPolicy(120000, 0, 1.0F));
        queue.add(request);
    }

    /**
     * Turns the current selector state into typeCode and typeName and copies both inputs into
     * fields. It then runs fetchRate if the stored online flag is set.
     */
    public void clickContinueButton(View view) {
        if (serviceId == 8 || serviceId == 32 || serviceId == 64) {
            int radioId = typeGroup.getCheckedRadioButtonId();
            View radioButton = typeGroup.findViewById(radioId);
            // The child position plus one gives the code. With the second radio button checked,
            // indexOfChild returns 1 and typeCode becomes "2".
            int idx = typeGroup.indexOfChild(radioButton) + 1;
            typeCode = String.valueOf(idx);
            typeName = (String) ((RadioButton) findViewById(radioId)).getText();
        }

        if (serviceId == 128 || serviceId == 256) {
            // Spinner position plus one: picking UCash, at position 2 in walletPartners, gives
            // "3".
            int idx = partnerSpinner.getSelectedItemPosition() + 1;
            typeCode = String.valueOf(idx);
            typeName = partnerSpinner.getSelectedItem().toString();
        }

        number = numberInput.getText().toString();
        amount = amountInput.getText().toString();

        // Uses the flag from onCreate or from the last menu selection, not a fresh check.
        if (isOnline) {
            fetchRate();
        } else {
            Toast.makeText(getApplicationContext(),"No Internet Connection.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The default pattern needs 01, then 1 or 5 to 9, then eight digits, eleven characters in all,
     * as in 01712345678. Service 64 wants nine trailing digits and 256 accepts eight or nine.
     * matches tests the whole field text, which is read here directly rather than from number.
     */
    final boolean validateNumber() {
        String regex = "^?01[15-9]\\d{8}$";
        if (serviceId == 64) {
            regex = "^?01[15-9]\\d{9}$";
        }
        if (serviceId == 256) {
            regex = "^?01[15-9]\\d{8,9}$";
        }
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(numberInput.getText().toString());
        boolean matchFound = matcher.matches();
        if (!matchFound) {
            numberLayout.setError(getString(R.string.err_msg_number));
            focusAndShowKeyboard(numberInput);
            return false;
        } else {
            // Turning error mode off also clears an earlier message.
            numberLayout.setErrorEnabled(false);
            return true;
        }
    }

    final boolean validateAmountNotEmpty() {
        if (amountInput.getText().toString().trim().isEmpty()) {
            amountLayout.setError(getString(R.string.err_msg_amount));
            focusAndShowKeyboard(amountInput);
            return false;
        } else {
            amountLayout.setErrorEnabled(false);
        }
        return true;
    }

    private boolean validateMinAmount() {
        // The bound is inclusive: with a minimum of 10, an amount of 10 passes and 9 fails.
        if (Integer.parseInt(amount) < minAmount) {
            amountLayout.setError("Minimum Amount " + minAmount);
            focusAndShowKeyboard(amountInput);
            return false;
        } else {
            amountLayout.setErrorEnabled(false);
        }
        return true;
    }

    private boolean validateMaxAmount() {
        // The bound is inclusive: with a maximum of 1000, an amount of 1000 passes and 1001 fails.
        if (Integer.parseInt(amount) > maxAmount) {
            amountLayout.setError("Maximum Amount " + maxAmount);
            focusAndShowKeyboard(amountInput);
            return false;
        } else {
            amountLayout.setErrorEnabled(false);
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Connectivity is checked afresh on every menu tap, which also updates the flag that
        // clickContinueButton reads.
        connectionChecker = new NetworkChecker(getApplicationContext());
        isOnline = connectionChecker.isConnected();

        int id = item.getItemId();

        if (isOnline) {
            if (id == R.id.action_rate) {
                // Each destination gets the same userKey this screen received. Calling finish
                // removes this activity from the back stack.
                Intent rateIntent = new Intent(this, RateActivity.class);
                rateIntent.putExtra("KEY_userKey", userKey);
                startActivity(rateIntent);
                finish();
            }
            if (id == R.id.action_pin) {
                Intent pinIntent = new Intent(this, PinActivity.class);
                pinIntent.putExtra("KEY_userKey", userKey);
                startActivity(pinIntent);
                finish();
            }
            if (id == R.id.action_pass) {
                Intent passIntent = new Intent(this, PasswordActivity.class);
                passIntent.putExtra("KEY_userKey", userKey);
                startActivity(passIntent);
                finish();
            }
            if (id == R.id.action_profile) {
                Intent profileIntent = new Intent(this, ProfileActivity.class);
                profileIntent.putExtra("KEY_userKey", userKey);
                startActivity(profileIntent);
                finish();
            }
            // Logout posts to the server instead of starting an activity.
            if (id == R.id.action_logout) {
                logout();
            }
        } else {
            Toast.makeText(getApplicationContext(),"No Internet Connection.", Toast.LENGTH_LONG).show();
        }

        // Every path returns true, so the tap counts as handled even when offline or for an id not
        // listed.
        return true;
    }

    /**
     * Posts to baseUrl plus /logout behind the progress dialog, using the same 120-second,
     * no-retry policy as submitRequest.
     */
    private void logout() {
        Map<String, String> params = new HashMap<String, String>();
        progressDialog.show();

        UsernameRequest request = new UsernameRequest(this, Request.Method.POST,
                (baseUrl + "/logout"), new LogoutResponseHandler(this),
                new LogoutErrorHandler(this));

        RequestQueue queue = Volley.newRequestQueue(this);
        request.setRetryPolicy(new DefaultRetryPolicy(120000, 0, 1.0F));
        queue.add(request);
    }

    /**
     * The selection is read through getSelectedItemPosition when continue is pressed, so nothing
     * is needed here.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Fills the Reports tab grid. Taps go to HistoryMenuItemListener, which is built with this
     * activity.
     */
    private void setupReportGrid() {
        GridView gridView = (GridView) findViewById(R.id.gridView_report);
        ReportGridAdapter customAdapter = new ReportGridAdapter(this, R.layout.item_grid_report, getReportItems());
        gridView.setAdapter(customAdapter);

        gridView.setOnItemClickListener(new HistoryMenuItemListener(NewRequestFlActivity.this));
    }

    /**
     * Creates one LabelValue per report type in array order, so grid position 0 is History and
     * position 3 is BillPay.
     */
    private ArrayList getReportItems() {
        ArrayList items = new ArrayList();

        for (int i = 0; i < reportTypes.length; i++) {
            LabelValue item = new LabelValue(reportTypes[i]);
            items.add(item);
        }
        return items;
    }
}
