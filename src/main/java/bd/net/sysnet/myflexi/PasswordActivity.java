/*
 * Runs the change-password screen: changePassword validates the old, new and confirm fields in
 * that order and, when online, asks for the PIN in a dialog whose Yes button is rebound after
 * show. sendPasswordChange encrypts the username, level, the three passwords and the PIN into
 * encryptedRequest and posts to baseUrl + "/passChange" behind the progress dialog. Around the
 * form, onCreate sets up the same toolbar, two tabs, database-backed service list and report grid
 * as the SMS request screen, and the menu opens other screens or posts a logout once a fresh
 * connectivity check passes.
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
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PasswordActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private String brand;
    private int userId;
    private int userLevel;
    String [] serviceNames;
    Integer[] serviceIds,serviceTypes;
    ProgressDialog progressDialog;
    /**
     * pinInput is null until changePassword inflates the PIN dialog, so validatePin must not run
     * before that.
     */
    EditText oldPassInput,newPassInput,conPassInput,pinInput;
    private TextInputLayout oldPassLayout,newPassLayout,conPassLayout,pinLayout;
    List serviceNameList = new ArrayList();
    List serviceIdList = new ArrayList();
    List serviceTypeList = new ArrayList();
    Button changeButton;
    /**
     * Holds the PIN dialog created in changePassword so that other listeners can reach it after it
     * is shown.
     */
    AlertDialog pinDialog;
    private RechargeDatabase dbHelper;
    NetworkChecker connectionChecker;
    /**
     * Labels for the report grid, one item each in this order.
     */
    private String[] reportTypes = { "History", "SMS", "Prepaid", "BillPay" };
    Boolean isOnline = false;
    /**
     * oldPass, newPass, conPass and pin are read by sendPasswordChange but are not assigned by any
     * method of this class; being package-visible, other classes in the package can set them.
     */
    String userKey,deviceId,userName,encryptedRequest,oldPass,newPass,conPass,pin,baseUrl;
    private RecyclerView recyclerView;
    private RateAdapter serviceAdapter;

    /**
     * Focuses the given field and, only if it took focus, forces the soft keyboard visible.
     */
    private void focusAndShowKeyboard(View paramView)
    {
            if (paramView.requestFocus())
            {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
    }
    /**
     * Returns an empty list when onCreate found no rows; otherwise it makes one ServiceItem per
     * index, pairing ids and names that came from the same cursor rows.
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
     * Puts six values into the map and encrypts its toString form ("{key=value, ...}") to hex in
     * encryptedRequest. It then shows the progress dialog and queues a POST that makes one attempt
     * with a 120000 ms timeout. An encryption exception only raises a toast; the request is still
     * queued.
     */
    final void sendPasswordChange() {
        Map map = new HashMap<String, String>();
        map.put("KEY_USERNAME", userName);
        map.put("KEY_USERLEVEL", String.valueOf(userLevel));
        map.put("KEY_PASS", oldPass);
        map.put("KEY_NEWPASS", newPass);
        map.put("KEY_CONPASS", conPass);
        map.put("KEY_USERPIN", pin);
        try {
            CryptoHelper h = new CryptoHelper();
            encryptedRequest = CryptoHelper.bytesToHex(h.encrypt(map.toString()));
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
        }
        progressDialog.show();
        PasswordSubmitRequest stringRequest2 = new PasswordSubmitRequest(this, Request.Method.POST, baseUrl + "/passChange", new PasswordResponseListener(this), new PasswordErrorListener(this));
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        int timeout = 120000;
        DefaultRetryPolicy policy = new DefaultRetryPolicy(timeout,0,1.0f);
        stringRequest2.setRetryPolicy(policy);
        requestQueue.add(stringRequest2);
    }
    final boolean validateOldPassword() {
        boolean isValid = false;
        String password = oldPassInput.getText().toString();
        // Only emptiness is checked after trimming, so any non-blank old password passes.
        if (password.trim().isEmpty()) {
            oldPassLayout.setError("Enter password");
            focusAndShowKeyboard(oldPassInput);
        }
        else {
            oldPassLayout.setErrorEnabled(false);
            isValid = true;
        }
        return isValid;
    }
    /**
     * The value is trimmed and must then be 6 to 20 characters: the first is a letter or digit,
     * and the rest are letters, digits or !@#$%^&*()_+. "abc123" passes, "abc12" is too short, and
     * "_abc123" fails on its first character. Empty input gets its own message before the pattern
     * is tried.
     */
    final boolean validateNewPassword() {
        boolean isValid = false;
        String password = newPassInput.getText().toString().trim();
        Pattern p = Pattern.compile("^[A-Za-z\\d][A-Za-z\\d!@#$%^&*()_+]{5,19}$");
        Matcher m = p.matcher(password);
        if (password.isEmpty()) {
            newPassLayout.setError(getString(R.string.err_msg_password));
            focusAndShowKeyboard(newPassInput);
        }
        else if(!m.matches()){
            newPassLayout.setError("Invalid Password.");
            focusAndShowKeyboard(newPassInput);
        }
        else {
            newPassLayout.setErrorEnabled(false);
            isValid = true;
        }
        return isValid;
    }
    final boolean validateConfirmPassword() {
        boolean isValid = false;
        String conPassword = conPassInput.getText().toString().trim();
        String password = newPassInput.getText().toString().trim();
        if (conPassword.isEmpty()) {
            conPassLayout.setError("Enter confirm password");
            focusAndShowKeyboard(conPassInput);
        }
        else {
            // Both values are trimmed before comparing, so "secret1 " confirms "secret1"; the
            // check is case-sensitive.
            if(!conPassword.equals(password)){
                conPassLayout.setError("Not match confirm password.");
                focusAndShowKeyboard(conPassInput);
            }
            else {
                conPassLayout.setErrorEnabled(false);
                isValid = true;
            }
        }
        return isValid;
    }
    final boolean validatePin() {
        boolean isValid = false;
        String pinText = pinInput.getText().toString();
        // Only a blank PIN is rejected; no length or digit rule applies here.
        if (pinText.trim().isEmpty()) {
            pinLayout.setError("Enter PIN");
            focusAndShowKeyboard(pinInput);
        }
        else {
            pinLayout.setErrorEnabled(false);
            isValid = true;
        }
        return isValid;
    }
    private void logout() {
        Map params = new HashMap<String, String>();
        progressDialog.show();
        // Posts to baseUrl + "/logout" with a single attempt and a two-minute timeout; the session
        // listeners receive this activity.
        PasswordUserRequest fifthStringRequest = new PasswordUserRequest(this, Request.Method.POST, baseUrl + "/logout", new PasswordSessionListener(this), new PasswordSessionErrorListener(this));
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        int timeout = 120000;
        DefaultRetryPolicy policy = new DefaultRetryPolicy(timeout, 0, 1.0f);
        fifthStringRequest.setRetryPolicy(policy);
        requestQueue.add(fifthStringRequest);
    }
    private void setupReportGrid() {
        GridView gridView = (GridView) findViewById(R.id.gridView_report);
        ReportGridAdapter adapter = new ReportGridAdapter(this, R.layout.item_grid_report, buildReportItems());
        gridView.setAdapter(adapter);
        // Grid taps go to HistoryMenuItemClickListener with this activity.
        gridView.setOnItemClickListener(new HistoryMenuItemClickListener(this));

    }
    private ArrayList buildReportItems()
    {
        ArrayList localArrayList = new ArrayList();
        for (int i = 0; i < reportTypes.length; i++) {
            localArrayList.add(new LabelValue((String) reportTypes[i]));
        }
        return localArrayList;
    }
    public void cancelUpdatePass(View view) {
        // Closes this screen without sending anything.
        finish();
    }
    public void changePassword(View view) {
        // Short-circuit order means only the first failing field shows an error; the PIN is asked
        // for only after all three passwords pass.
        if(validateOldPassword() && validateNewPassword()&& validateConfirmPassword()) {
            connectionChecker = new NetworkChecker(getApplicationContext());
            isOnline = connectionChecker.isConnected();
            if (isOnline) {
                // A new dialog view and a new pinInput are created on every tap, replacing the
                // earlier ones.
                View outerView = getLayoutInflater().inflate(R.layout.dialog_pin, null);
                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                alert.setView(outerView);
                alert.setCancelable(false);
                pinInput = (EditText) outerView.findViewById(R.id.et_pin);
                pinLayout = (TextInputLayout) outerView.findViewById(R.id.input_layout_pin);
                pinInput.addTextChangedListener(new PasswordFieldWatcher(this, pinInput));
                pinInput.setOnFocusChangeListener(new PasswordFocusListener(this));
                pinInput.requestFocus();
                pinInput.setOnEditorActionListener(new PasswordSubmitEditorListener(this));
                alert.setNegativeButton("No", new PasswordDialogClickListener(this));
                // The listener given here is replaced after show(); buttons set through the
                // builder close the dialog on click, so rebinding keeps it open while the PIN is
                // checked.
                alert.setPositiveButton("Yes", new PasswordEmptyDialogListener(this));
                pinDialog = alert.create();
                pinDialog.show();
                // getButton returns the button only after show(), so this line must follow
                // pinDialog.show().
                pinDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new PasswordSubmitClickListener(this));
            } else {
                Toast.makeText(getApplicationContext(), "No Internet Connection.", Toast.LENGTH_LONG).show();
            }
        }
    }
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_password);
        dbHelper = new RechargeDatabase(this);
        // Missing preference keys leave the ints at 0 and the strings at null; brand must be read
        // before it is used as the toolbar title.
        SharedPreferences sharedPreferences = getSharedPreferences("MyPref", MODE_PRIVATE);
        userId = sharedPreferences.getInt("KEY_id", 0);
        userName = sharedPreferences.getString("KEY_userName", null);
        userLevel = sharedPreferences.getInt("KEY_type", 0);
        deviceId = sharedPreferences.getString("KEY_deviceId", null);
        brand = sharedPreferences.getString("KEY_brand", null);
        baseUrl = sharedPreferences.getString("KEY_url", null);
        Intent intent = getIntent();
        userKey = intent.getStringExtra("KEY_userKey");
        toolbar = ((Toolbar)findViewById(R.id.tool_bar));
        toolbar.setTitle(brand);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_home1);
        toolbar.setNavigationOnClickListener(new PasswordSecondClickListener(this));
        TabHost localTabHost = (TabHost)findViewById(R.id.tabHost);
        // setup() has to run before tabs are added to a TabHost found by id.
        localTabHost.setup();
        // The tab tag "New Request" differs from its visible label, "Change password".
        TabHost.TabSpec localTabSpec1 = localTabHost.newTabSpec("New Request");
        localTabSpec1.setContent(R.id.tab1);
        localTabSpec1.setIndicator("Change password");
        localTabHost.addTab(localTabSpec1);
        TabHost.TabSpec localTabSpec2 = localTabHost.newTabSpec("Reports");
        localTabSpec2.setContent(R.id.tab2);
        localTabSpec2.setIndicator("Reports");
        localTabHost.addTab(localTabSpec2);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading.....");
        progressDialog.setCancelable(false);
        connectionChecker = new NetworkChecker(getApplicationContext());
        isOnline = connectionChecker.isConnected();
        oldPassLayout= (TextInputLayout)findViewById(R.id.input_layout_old_pass);
        newPassLayout= (TextInputLayout)findViewById(R.id.input_layout_new_pass);
        conPassLayout= (TextInputLayout)findViewById(R.id.input_layout_con_pass);
        oldPassInput =((EditText)findViewById(R.id.input_old_pass));
        newPassInput =((EditText)findViewById(R.id.input_new_pass));
        conPassInput =((EditText)findViewById(R.id.input_con_pass));
        changeButton=(Button)findViewById(R.id.btn_changePass);
        conPassInput.setOnEditorActionListener(new PasswordEditorActionListener(this));
        oldPassInput.addTextChangedListener(new PasswordFieldWatcher(this, oldPassInput));
        newPassInput.addTextChangedListener(new PasswordFieldWatcher(this, newPassInput));
        conPassInput.addTextChangedListener(new PasswordFieldWatcher(this, conPassInput));
        // Columns are read by position as name, id and type; if there are no rows, the arrays stay
        // null and a toast appears.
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
            serviceNames = (String[]) serviceNameList.toArray(new String[serviceNameList.size()]);
            serviceIds = (Integer[]) serviceIdList.toArray(new Integer[serviceIdList.size()]);
            serviceTypes = (Integer[]) serviceTypeList.toArray(new Integer[serviceTypeList.size()]);
        }
        else {
            Toast.makeText(getApplicationContext(), "Data Not Available.", Toast.LENGTH_LONG).show();
        }
        // Closed in both branches once every row has been copied.
        cursor.close();
        recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        serviceAdapter = new RateAdapter(this, buildServiceItems());
        recyclerView.setAdapter(serviceAdapter);
        serviceAdapter.notifyDataSetChanged();
        // Item touches are routed to PasswordServiceClickListener.
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(this, new PasswordServiceClickListener(this)));
        setupReportGrid();
    }
    public boolean onCreateOptionsMenu(Menu paramMenu)
    {
        this.getMenuInflater().inflate(R.menu.menu_main, paramMenu);
        return true;
    }
    /**
     * Connectivity is checked again on each selection, and offline every item only shows a toast.
     * Online, a matched item starts its screen with userKey and finishes this one; choosing the
     * password item starts a fresh copy of this screen. The method always returns true.
     */
    public boolean onOptionsItemSelected(MenuItem paramMenuItem)
    {
        connectionChecker = new NetworkChecker(getApplicationContext());
        isOnline = connectionChecker.isConnected();
        int i = paramMenuItem.getItemId();
        if (isOnline) {
            if (i == R.id.action_rate) {
                Intent intent = new Intent(this, RateActivity.class);
                intent.putExtra("KEY_userKey", userKey);
                startActivity(intent);
                finish();
            }
            if (i == R.id.action_pin) {
                Intent intent = new Intent(this, PinActivity.class);
                intent.putExtra("KEY_userKey", userKey);
                startActivity(intent);
                finish();
            }
            if (i == R.id.action_pass) {
                Intent intent = new Intent(this, PasswordActivity.class);
                intent.putExtra("KEY_userKey", userKey);
                startActivity(intent);
                finish();
            }
            if (i == R.id.action_profile) {
                Intent intent = new Intent(this, ProfileActivity.class);
                intent.putExtra("KEY_userKey", userKey);
                startActivity(intent);
                finish();
            }
            if (i == R.id.action_logout) {
                // Logout only queues the request; this activity is not finished here.
                logout();
            }
        }
        else {
            Toast.makeText(getApplicationContext(), "No Internet Connection.", Toast.LENGTH_LONG).show();
        }
        return true;
    }
}
