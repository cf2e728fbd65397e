/*
 * Shows and updates the signed-in user's profile, alongside the same report grid and service strip
 * used on the PIN screen. onCreate reads the session from "MyPref" and the launching intent,
 * builds the tabs, lists and form, then calls loadProfile, which encrypts the user name and level
 * and posts them to "/profile". When online, updateProfile opens a password dialog, and
 * submitProfileUpdate encrypts the profile fields and password into a separate field and posts
 * them to "/profileUpdate". Each request shows the shared non-cancelable progressDialog before it
 * is queued.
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

public class ProfileActivity extends AppCompatActivity {
    private int userId,userType;
    private String brand;
    /**
     * Two ciphertext fields are kept apart: encryptedPayload for the profile fetch and
     * encryptedUpdate for the update, so sending an update leaves the fetch payload untouched.
     */
    String userKey,deviceId,userName,fullName,mobile,email,pass,baseUrl,encryptedPayload,encryptedUpdate;
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private RateAdapter adapter;
    private RechargeDatabase dbHelper;
    /**
     * Parallel arrays filled from the same database rows in one loop, so entries at a given index
     * belong together.
     */
    String[] names2;
    Integer[] ids2, levels2;
    ProgressDialog progressDialog;
    /**
     * Only the password field in the dialog has a TextInputLayout for error display; name, mobile
     * and email are plain inputs with no checks in this class.
     */
    private TextInputLayout passLayout;
    EditText fullNameInput,mobileInput,emailInput,passInput;
    Button submitButton;
    NetworkChecker networkChecker;
    AlertDialog dialog;
    List names = new ArrayList();
    List ids = new ArrayList();
    List levels = new ArrayList();
    private String[] reportNames = {"History", "SMS","Prepaid", "BillPay"};
    Boolean online=false;
    /**
     * Focuses the failing field and, only when focus is granted, sets the whole window to keep the
     * soft keyboard visible.
     */
    private void focusView(View view){
        if( view.requestFocus()){
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
    /**
     * Builds one ServiceItem per id and name pair for the service strip; returns an empty list
     * when there were no rows.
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
    /**
     * Sends only the user name and level; HashMap.toString yields brace-wrapped text such as
     * "{KEY_USERNAME=..., KEY_USERLEVEL=...}" in no fixed order, and that text is encrypted and
     * hex-encoded.
     */
    private void loadProfile(){
        Map<String, String> profileCaller= new HashMap<String, String>();
        profileCaller.put("KEY_USERNAME",userName);
        profileCaller.put("KEY_USERLEVEL", String.valueOf(userType));
        try {
            CryptoHelper cryptoHelper= new CryptoHelper();
            String payload=profileCaller.toString();
            encryptedPayload = CryptoHelper.bytesToHex(cryptoHelper.encrypt(payload));
        } catch (Exception e) {
            // An encryption exception is shown in a long toast and the method continues to the
            // request.
            Toast.makeText(getApplicationContext(),e.toString(),Toast.LENGTH_LONG).show();
        }
        progressDialog.show();
        StringRequest profileRequest = new ProfileRequest(this, Request.Method.POST, baseUrl+"/profile", new ProfileFetchCallback(this), new ProfileErrorCallback(this));
        RequestQueue profileQueue = Volley.newRequestQueue(this);
        // Two-minute timeout, zero retries and a 1.0 backoff multiplier, so the POST is sent once.
        profileRequest.setRetryPolicy(new DefaultRetryPolicy(120000, 0, 1.0F));
        profileQueue.add(profileRequest);

    }
    /**
     * Encrypts six values (user name, level, full name, mobile, email and password) into
     * encryptedUpdate and posts them to "/profileUpdate", with the ProfileVerify listeners
     * handling the reply.
     */
    final void submitProfileUpdate(){
        Map<String, String> updateCaller= new HashMap<String, String>();
        updateCaller.put("KEY_USERNAME",userName);
        updateCaller.put("KEY_USERLEVEL", String.valueOf(userType));
        updateCaller.put("KEY_USERFULLNAME", fullName);
        updateCaller.put("KEY_USERMOBILE",mobile);
        updateCaller.put("KEY_USEREMAIL",email);
        updateCaller.put("KEY_PASS",pass);
        try {
            CryptoHelper cryptoHelper= new CryptoHelper();
            String payload=updateCaller.toString();
            encryptedUpdate = CryptoHelper.bytesToHex(cryptoHelper.encrypt(payload));
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(),e.toString(),Toast.LENGTH_LONG).show();
        }
        progressDialog.show();
        StringRequest profileRequest = new ProfileDataRequest(this, Request.Method.POST, baseUrl+"/profileUpdate", new ProfileVerifyResponseListener(this), new ProfileVerifyErrorListener(this));
        RequestQueue profileQueue = Volley.newRequestQueue(this);
        profileRequest.setRetryPolicy(new DefaultRetryPolicy(120000, 0, 1.0F));
        profileQueue.add(profileRequest);
    }
    /**
     * Uses passInput and passLayout from the dialog most recently built in updateProfile, so it
     * can only run after updateProfile has opened one.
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
     * Posts to "/logout" through the ProfileSessionReset listeners and leaves this activity open.
     */
    private void logout(){
        Map<String, String> logoutCaller= new HashMap<String, String>();
        progressDialog.show();
        StringRequest profileRequest = new ProfileUsernameRequest(this, Request.Method.POST, baseUrl+"/logout", new ProfileSessionResetListener(this), new ProfileSessionResetErrorListener(this));
        RequestQueue profileQueue = Volley.newRequestQueue(this);
        profileRequest.setRetryPolicy(new DefaultRetryPolicy(120000, 0, 1.0F));
        profileQueue.add(profileRequest);
    }
    /**
     * Fills the Reports grid with the four fixed labels and routes taps to
     * ProfileHistoryMenuClickListener.
     */
    private void setupReportGrid(){
        final GridView gridView = (GridView) findViewById(R.id.gridView_report);
        ReportGridAdapter gridAdapter = new ReportGridAdapter(this, R.layout.item_grid_report, buildReportItems());
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new ProfileHistoryMenuClickListener(this));
    }
    private ArrayList buildReportItems(){
        ArrayList reportItems = new ArrayList();
        for (int i = 0; i < reportNames.length; i++) {
            reportItems.add(new LabelValue(reportNames[i]));
        }
        return reportItems;
    }
    /**
     * Closes this screen without sending any update.
     */
    public void cancelUpdateProfile(View view) {
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        dbHelper = new RechargeDatabase(this);
        TabHost tabHost;
        // Missing keys fall back to 0 or null; a null baseUrl turns every endpoint into
        // "null/...".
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
        toolbar.setNavigationOnClickListener(new ProfileOpenSecondListener(this));
        //Tab
        tabHost=(TabHost)findViewById(R.id.tabHost);
        // setup() has to run before tabs are added to a TabHost found by id; tab 1 is the profile
        // form and tab 2 the reports grid.
        tabHost.setup();

        TabHost.TabSpec spec=tabHost.newTabSpec("Update Profile");
        spec.setContent(R.id.tab1);
        spec.setIndicator("Update Profile");

        tabHost.addTab(spec);

        TabHost.TabSpec reportTab=tabHost.newTabSpec("Reports");
        reportTab.setContent(R.id.tab2);
        reportTab.setIndicator("Reports");

        tabHost.addTab(reportTab);
        //Loading Dialog
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading.....");
        // Must exist before loadProfile runs at the end of onCreate, which shows it straight away.
        progressDialog.setCancelable(false);
        //Network Checker
        networkChecker = new NetworkChecker(getApplicationContext());
        //Check is Online
        online=networkChecker.isConnected();
        fullNameInput = (EditText) findViewById(R.id.input_full_name);
        mobileInput = (EditText) findViewById(R.id.input_mobile);
        emailInput = (EditText) findViewById(R.id.input_email);
        submitButton = (Button) findViewById(R.id.btn_submitUpdtaeProfile);
        // Only the email field, the last in the form, gets an editor-action listener.
        emailInput.setOnEditorActionListener(new ProfileSubmitEditorListener(this));
        // Reads column 0 as name, 1 as service id and 2 as level; zero rows leave the arrays null
        // with a toast.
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
            // Typed arrays sized to each list are filled by toArray; the casts are needed because
            // the lists are raw.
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
        // Service taps go through RecyclerItemTouchListener to ProfileServiceClickListener.
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(this, new ProfileServiceClickListener(this)));
        // Placed after the dialog and baseUrl are ready, since it shows the dialog and builds the
        // URL.
        loadProfile();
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
                Intent intent = new Intent(ProfileActivity.this, RateActivity.class);
                intent.putExtra("KEY_userKey", userKey);
                startActivity(intent);
                finish();
            }
            if(id == R.id.action_pin){
                Intent intent = new Intent(ProfileActivity.this, PinActivity.class);
                intent.putExtra("KEY_userKey", userKey);
                startActivity(intent);
                finish();
            }
            if(id == R.id.action_pass){
                Intent intent = new Intent(ProfileActivity.this, PasswordActivity.class);
                intent.putExtra("KEY_userKey", userKey);
                startActivity(intent);
                finish();
            }
            if(id== R.id.action_profile){
                Intent intent = new Intent(ProfileActivity.this, ProfileActivity.class);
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
    /**
     * Checks connectivity at click time, then builds a new, non-cancelable password dialog and
     * repoints passInput and passLayout at it; the form fields are not checked before the dialog
     * opens.
     */
    public void updateProfile(View view) {
        networkChecker = new NetworkChecker(getApplicationContext());
        //Check is Online
        online=networkChecker.isConnected();
        if(online) {
            final View dialog_view = getLayoutInflater().inflate(R.layout.dialog_pass, null);
            AlertDialog.Builder alb = new AlertDialog.Builder(this);
            alb.setView(dialog_view);
            alb.setCancelable(false);
            passInput = (EditText) dialog_view.findViewById(R.id.et_pass);
            passLayout = (TextInputLayout) dialog_view.findViewById(R.id.input_layout_pass);
            passInput.addTextChangedListener(new ProfilePassTextWatcher(this, passInput));
            passInput.setOnFocusChangeListener(new ProfileFocusListener(this));
            passInput.requestFocus();
            passInput.setOnEditorActionListener(new ProfileEditorActionListener(this));

            alb.setNegativeButton("No", new ProfileCancelClickListener(this));
            alb.setPositiveButton("Yes", new ProfileEmptyDialogListener(this));

            dialog = alb.create();
            dialog.show();
            // The buttons exist only after show(), and attaching this listener directly replaces
            // the builder's handler along with its automatic dismiss.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ProfileSaveClickListener(this));
        }
        else{
            Toast.makeText(getApplicationContext(), "No Internet Connection.", Toast.LENGTH_LONG).show();
        }
    }
}
