/*
 * Lets a signed-in user change their transaction PIN, and on a second tab shows a grid of report
 * shortcuts plus a horizontal strip of services read from the local database. onCreate reads the
 * session from the "MyPref" preferences and the launching intent, wires the form and both lists,
 * then posts to "/options". The change button runs the current, new and confirm PIN checks and,
 * when online, opens a password dialog. submitPinChange builds an encrypted payload and posts to
 * "/pinChange". Each network call shows the shared progressDialog first, so that dialog must exist
 * before any request starts, and every callback object is built with this activity.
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
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PinActivity extends AppCompatActivity {
    private int userId, userType;
    private String brand;
    /**
     * userKey comes in as an intent extra and is passed on to every screen opened from the menu;
     * encryptedPayload holds the hex text from the most recent submitPinChange encryption.
     */
    String userKey,deviceId,userName,baseUrl,pin,newPin,confirmPin,pass,encryptedPayload;
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private RateAdapter adapter;
    private RechargeDatabase dbHelper;
    /**
     * names2, ids2 and levels2 are parallel arrays: index i of each comes from the same database
     * row, so once filled they always have the same length.
     */
    String[] names2;
    Integer[] ids2, levels2;
    /**
     * Lower bound that validateNewPin applies to the trimmed new PIN; a length equal to it passes.
     */
    int minPinLength;
    ProgressDialog progressDialog;
    private TextInputLayout oldPinLayout,newPinLayout,confirmPinLayout,passLayout;
    EditText oldPinInput,newPinInput,confirmPinInput,passInput;
    Button changeButton;
    NetworkChecker networkChecker;
    AlertDialog dialog;
    /**
     * Raw lists that collect the cursor columns row by row in onCreate before they are copied into
     * the typed arrays above.
     */
    List names = new ArrayList();
    List ids = new ArrayList();
    List levels = new ArrayList();
    /**
     * Fixed labels for the Reports grid; buildReportItems wraps them in this order.
     */
    private String[] reportNames = {"History", "SMS","Prepaid", "BillPay"};
    /**
     * Boxed flag refreshed from NetworkChecker just before each action that needs the network, so
     * the value from onCreate is not relied on later.
     */
    Boolean online=false;
    /**
     * Focuses a field that failed validation and, only when focus was actually taken, asks the
     * window to keep the soft keyboard visible; the mode is set on the whole window, so it stays
     * in force after the field is corrected.
     */
    private void focusView(View view){
        if( view.requestFocus()){
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
    /**
     * Pairs each id with the name at the same index into ServiceItem objects for RateAdapter; with
     * no rows it returns an empty list, never null.
     */
    private ArrayList buildItems(){
        ArrayList items = new ArrayList();
        // ids2 stays null when the database returned no rows
        if (ids2 != null) {
            for (int i = 0; i < ids2.length; i++) {
                items.add(new ServiceItem(ids2[i], names2[i]));
            }
        }
        return items;
    }
    private void loadOptions(){

        Map<String, String> options= new HashMap<String, String>();

        // Shown before the request is queued; because it is non-cancelable, the back key does not
        // close it.
        progressDialog.show();
        StringRequest optionRequest = new PinOptionsRequest(this, Request.Method.POST, baseUrl+"/options", new PinOptionsResponseListener(this), new PinOptionsErrorListener(this));
        RequestQueue optionQueue = Volley.newRequestQueue(this);
        // Volley policy of a 120000 ms (two-minute) timeout, zero retries and a 1.0 backoff
        // multiplier, so a slow server yields one failure after two minutes instead of the POST
        // being resent.
        optionRequest.setRetryPolicy(new DefaultRetryPolicy(120000, 0, 1.0F));
        optionQueue.add(optionRequest);

    }
    /**
     * Packs the user name, level and the four PIN and password values into a map, encrypts its
     * text form and posts it to "/pinChange", with the PinVerify listeners receiving the reply or
     * error.
     */
    final void submitPinChange(){
        Map<String, String> changePin= new HashMap<String, String>();
        changePin.put("KEY_USERNAME",userName);
        changePin.put("KEY_USERLEVEL", String.valueOf(userType));
        changePin.put("KEY_PIN",pin);
        changePin.put("KEY_NEWPIN",newPin);
        changePin.put("KEY_CONPIN",confirmPin);
        changePin.put("KEY_PASS",pass);
        try {
            CryptoHelper cryptoHelper= new CryptoHelper();
            // HashMap.toString gives "{key=value, key=value}" with no guaranteed key order, so the
            // plaintext is that brace-wrapped text, not JSON.
            String payload=changePin.toString();
            encryptedPayload = CryptoHelper.bytesToHex(cryptoHelper.encrypt(payload));
        } catch (Exception e) {
            // If encryption throws, the exception text appears in a long toast and execution
            // carries on to the request below.
            Toast.makeText(getApplicationContext(),e.toString(),Toast.LENGTH_LONG).show();
        }

        progressDialog.show();
        StringRequest changeRequest = new PinRequest(this, Request.Method.POST, baseUrl+"/pinChange", new PinVerifyResponseListener(this), new PinVerifyErrorListener(this));
        // Each call creates its own queue through Volley.newRequestQueue instead of sharing one
        // across the activity.
        RequestQueue changeQueue = Volley.newRequestQueue(this);
        changeRequest.setRetryPolicy(new DefaultRetryPolicy(120000, 0, 1.0F));
        changeQueue.add(changeRequest);
    }
    /**
     * Fails when the trimmed current PIN is empty, setting the layout error and focusing the
     * field; on success it turns the error display off so a corrected field loses its message.
     */
    final boolean validateOldPin(){

        String oldPin = oldPinInput.getText().toString().trim();
        if (oldPin.isEmpty()) {
            oldPinLayout.setError("Enter Current PIN");
            focusView(oldPinInput);
            return false;
        } else {
            oldPinLayout.setErrorEnabled(false);
        }
        return true;
    }
    /**
     * Checks the trimmed new PIN, empty first and then length. Example with minPinLength 4: "  12
     * " trims to "12", length 2 < 4, so the length message shows, while "1234" passes. The trimmed
     * text is a local and leaves the newPin field untouched.
     */
    final boolean validateNewPin(){

        String newPin = newPinInput.getText().toString().trim();
        if (newPin.isEmpty()) {
            newPinLayout.setError("Enter New PIN");
            focusView(newPinInput);
            return false;
        }else if (newPin.length() < minPinLength)  {
            newPinLayout.setError("PIN not less then "+String.valueOf(minPinLength)+" character.");
            focusView(newPinInput);
            return false;
        }
        else{
            newPinLayout.setErrorEnabled(false);
        }
        return true;
    }
    /**
     * Compares trimmed confirm text with the trimmed new-PIN text read again from its input, so
     * "1234 " and "1234" match; an empty confirm field is reported before any mismatch.
     */
    final boolean validateConfirmPin(){
        String confirmPin = confirmPinInput.getText().toString().trim();
        String newPin = newPinInput.getText().toString().trim();
        if (confirmPin.isEmpty()) {
            confirmPinLayout.setError("Enter confirm PIN");
            focusView(confirmPinInput);
            return false;
        }
        else if (!confirmPin.equals(newPin)) {
            confirmPinLayout.setError("Not match confirm PIN.");
            focusView(confirmPinInput);
            return false;
        }
        else{
            confirmPinLayout.setErrorEnabled(false);
        }
        return true;
    }
    /**
     * Reads passInput and passLayout, which point at the password dialog most recently built in
     * changePin, so it can only run after that dialog exists.
     */
    final boolean validatePass(){
        String pass = passInput.getText().toString().trim();
        if (pass.isEmpty()) {
            passLayout.setError("Enter you pass");
            focusView(passInput);
            return false;
        }  else {
            passLayout.setErrorEnabled(false);
        }
        return true;
    }
    /**
     * Posts to "/logout" with the PinSessionReset listeners handling the outcome; unlike the
     * menu's navigation items, it does not finish this activity itself.
     */
    private void logout(){
        Map<String, String> logoutCaller= new HashMap<String, String>();
        progressDialog.show();
        StringRequest logoutRequest = new PinUsernameRequest(this, Request.Method.POST, baseUrl+"/logout", new PinSessionResetListener(this), new PinSessionResetErrorListener(this));
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        logoutRequest.setRetryPolicy(new DefaultRetryPolicy(120000, 0, 1.0F));
        requestQueue.add(logoutRequest);
    }
    /**
     * Fills the Reports tab grid with the four fixed labels and sends taps to
     * PinHistoryMenuClickListener.
     */
    private void setupReportGrid(){
        final GridView gridView = (GridView) findViewById(R.id.gridView_report);
        ReportGridAdapter gridAdapter = new ReportGridAdapter(this, R.layout.item_grid_report, buildReportItems());
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new PinHistoryMenuClickListener(this));
    }
    private ArrayList buildReportItems(){
        ArrayList reportItems = new ArrayList();
        for (int i = 0; i < reportNames.length; i++) {
            reportItems.add(new LabelValue(reportNames[i]));
        }
        return reportItems;
    }
    /**
     * Click handler that closes this screen with finish() without sending anything.
     */
    public void cancelUpdatePin(View view) {
        finish();
    }
    public void changePin(View view) {
        // The short-circuit || means only the first failing field is checked and marked: with an
        // empty current PIN, the new and confirm fields are not examined and keep any older error.
        if (!validateOldPin() || !validateNewPin() || !validateConfirmPin()) {
            return;
        }
        else{
            networkChecker = new NetworkChecker(getApplicationContext());
            // Connectivity is checked again at click time; when offline, a toast is shown instead
            // of the dialog.
            online=networkChecker.isConnected();
            if(online) {
                // The password dialog is inflated fresh on every attempt, and passInput and
                // passLayout are repointed at it so validatePass and the listeners read the
                // current one.
                final View dialog_view = getLayoutInflater().inflate(R.layout.dialog_pass, null);
                AlertDialog.Builder alb = new AlertDialog.Builder(this);
                alb.setView(dialog_view);
                // Back presses and outside taps do not dismiss this dialog.
                alb.setCancelable(false);
                passInput = (EditText) dialog_view.findViewById(R.id.et_pass);
                passLayout = (TextInputLayout) dialog_view.findViewById(R.id.input_layout_pass);
                passInput.addTextChangedListener(new PinFieldTextWatcher(this, passInput));
                passInput.setOnFocusChangeListener(new PinFocusListener(this));
                passInput.requestFocus();
                passInput.setOnEditorActionListener(new PinChangeEditorListener(this));

                alb.setNegativeButton("No", new PinDialogCancelListener(this));
                alb.setPositiveButton("Yes", new PinDialogClickListener(this));

                dialog = alb.create();
                dialog.show();
                // AlertDialog creates its buttons only when shown, so this lookup must follow
                // show(); setting a listener directly on the button replaces the builder's
                // handler, including its automatic dismiss.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new PinSubmitClickListener(this));
            }
            else{
                Toast.makeText(getApplicationContext(), "No Internet Connection.", Toast.LENGTH_LONG).show();
            }
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin);
        dbHelper = new RechargeDatabase(this);
        TabHost tabHost;
        // Session values stored at login; missing keys give 0 for the ints and null for the
        // strings, and a null baseUrl makes each endpoint the text "null/...".
        SharedPreferences sharedPreferences = getSharedPreferences("MyPref", MODE_PRIVATE);
        userId = sharedPreferences.getInt("KEY_id", 0);
        userName = sharedPreferences.getString("KEY_userName", null);
        userType = sharedPreferences.getInt("KEY_type", 0);
        deviceId = sharedPreferences.getString("KEY_deviceId", null);
        brand = sharedPreferences.getString("KEY_brand", null);
        baseUrl = sharedPreferences.getString("KEY_url", null);
        userKey = getIntent().getStringExtra("KEY_userKey");
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitle(brand);
        // use the toolbar as the action bar
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_home1);
        // PinSecondClickListener handles taps on the home icon set as the up indicator above.
        toolbar.setNavigationOnClickListener(new PinSecondClickListener(this));
        //Tab
        tabHost=(TabHost)findViewById(R.id.tabHost);
        // A TabHost found by id needs setup() before addTab; tab 1 holds the change-PIN form and
        // tab 2 the reports grid.
        tabHost.setup();

        TabHost.TabSpec spec=tabHost.newTabSpec("Change pin");
        spec.setContent(R.id.tab1);
        spec.setIndicator("Change pin");

        tabHost.addTab(spec);

        TabHost.TabSpec reportTab=tabHost.newTabSpec("Reports");
        reportTab.setContent(R.id.tab2);
        reportTab.setIndicator("Reports");

        tabHost.addTab(reportTab);
        //Loading Dialog
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading.....");
        // Created before loadOptions at the end of onCreate, which calls show() on it.
        progressDialog.setCancelable(false);
        //Network Checker
        networkChecker = new NetworkChecker(getApplicationContext());
        //Check is Online
        online=networkChecker.isConnected();
        oldPinLayout = (TextInputLayout) findViewById(R.id.input_layout_old_pin);
        newPinLayout = (TextInputLayout) findViewById(R.id.input_layout_new_pin);
        confirmPinLayout = (TextInputLayout) findViewById(R.id.input_layout_con_pin);
        oldPinInput = (EditText) findViewById(R.id.input_old_pin);
        newPinInput = (EditText) findViewById(R.id.input_new_pin);
        confirmPinInput = (EditText) findViewById(R.id.input_con_pin);
        changeButton = (Button) findViewById(R.id.btn_submitChangePin);
        confirmPinInput.setOnEditorActionListener(new PinSubmitEditorListener(this));
        oldPinInput.addTextChangedListener(new PinFieldTextWatcher(this, oldPinInput));
        newPinInput.addTextChangedListener(new PinFieldTextWatcher(this, newPinInput));
        confirmPinInput.addTextChangedListener(new PinFieldTextWatcher(this, confirmPinInput));
        // Columns are read as 0 name, 1 service id, 2 level; with zero rows the arrays stay null
        // and only a toast reports it.
        Cursor cursor = dbHelper.queryServiceSummaries();
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String op_name = cursor.getString(0);
                int op_id = cursor.getInt(1);
                int level_id = cursor.getInt(2);
                names.add(op_name);
                ids.add(op_id);
                levels.add(level_id);
            }
            // toArray with a correctly sized typed array fills and returns that array; the casts
            // are needed because the lists are raw.
            names2 = (String[]) names.toArray(new String[names.size()]);
            ids2 = (Integer[]) ids.toArray(new Integer[ids.size()]);
            levels2 = (Integer[]) levels.toArray(new Integer[levels.size()]);
        } else {
            Toast.makeText(getApplicationContext(), "Data Not Available.", Toast.LENGTH_LONG).show();
        }
        cursor.close();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        // use a linear layout manager
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // specify an adapter
        adapter = new RateAdapter(this, buildItems());
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Taps on the service strip are detected by RecyclerItemTouchListener and passed to
        // PinServiceClickListener.
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(this, new PinServiceClickListener(this)));
        // Called after the progress dialog, baseUrl and views are set up, since it shows the
        // dialog and builds the URL from baseUrl.
        loadOptions();
        setupReportGrid();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        networkChecker = new NetworkChecker(getApplicationContext());
        //Check is Online
        online=networkChecker.isConnected();
        int id = item.getItemId();
        if(online){
            if(id == R.id.action_rate){
                Intent intent = new Intent(PinActivity.this, RateActivity.class);
                intent.putExtra("KEY_userKey", userKey);
                startActivity(intent);
                finish();
            }
            if(id == R.id.action_pin){
                Intent intent = new Intent(PinActivity.this, PinActivity.class);
                intent.putExtra("KEY_userKey", userKey);
                startActivity(intent);
                finish();
            }
            if(id == R.id.action_pass){
                Intent intent = new Intent(PinActivity.this, PasswordActivity.class);
                intent.putExtra("KEY_userKey", userKey);
                startActivity(intent);
                finish();
            }
            if(id== R.id.action_profile){
                Intent intent = new Intent(PinActivity.this, ProfileActivity.class);
                intent.putExtra("KEY_userKey", userKey);
                startActivity(intent);
                finish();
            }
            if(id== R.id.action_logout){
                logout();
            }
        }
        else{
            Toast.makeText(getApplicationContext(), "No Internet Connection.", Toast.LENGTH_LONG).show();
        }

        return true;
    }
}
