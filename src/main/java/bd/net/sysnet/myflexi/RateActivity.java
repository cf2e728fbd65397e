/*
 * Shows the user's rates from the local RechargeDatabase in a "My Rates" tab and a report grid in
 * a "Reports" tab. onCreate reads the session from the MyPref preferences and the userKey intent
 * extra. It loads service rows into a horizontal RecyclerView, then copies rate rows into parallel
 * arrays at matching indexes. When rate rows exist, it also posts an encrypted bill title request.
 * The options menu opens other account screens with the userKey, closing this one, or starts a
 * logout request.
 */
package bd.net.sysnet.myflexi;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.TableLayout;
import android.widget.TableRow;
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

public class RateActivity extends AppCompatActivity {
    ProgressDialog progressDialog;
    private int userId, userLevel;
    String serviceName;
    /**
     * encryptedPayload holds the hex text produced in loadBillTitles and stays null until
     * encryption there succeeds.
     */
    String prefix,userName, deviceId, userKey, baseUrl, encryptedPayload;
    private String brand;
    RechargeDatabase dbHelper;
    NetworkChecker networkChecker;
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private RateAdapter rateAdapter;
    /**
     * Grid position i shows reportTypes[i], so reordering this array changes what each position
     * means to the click listener.
     */
    private String[] reportTypes = {"History","SMS","Prepaid"
            ,"BillPay"};
    /**
     * These arrays are parallel: index i of every rate array describes the same rate row, and
     * likewise for the service arrays.
     */
    String[] serviceNames,prefixes,rates,commissions,charges;
    Integer[] serviceIds,rateServiceIds,subTypeIds,rateStatuses,serviceLevels;
    int[] billPayIds;
    String[] billPayTitles;
    TableLayout headerTable,dataTable;
    TableRow headerRow,dataRow;
    /**
     * These lists only collect cursor rows in onCreate before being copied into the arrays above.
     */
    List serviceNameList = new ArrayList();
    List serviceIdList = new ArrayList();
    List serviceLevelList = new ArrayList();
    List rateIdList = new ArrayList();
    List rateServiceIdList = new ArrayList();
    List rateNameList = new ArrayList();
    List rateDescriptionList = new ArrayList();
    List rateOperatorList = new ArrayList();
    List rateTypeList = new ArrayList();
    List rateLimitList = new ArrayList();
    Boolean isOnline = false;



    /**
     * Returns one ServiceItem per loaded service, pairing id and name at the same index; both
     * arrays come from one cursor pass, so their lengths match.
     */
    private ArrayList buildServiceItems() {
        ArrayList items = new ArrayList();
        // no services were loaded from the database
        if (serviceIds == null) {
            return items;
        }
        for (int i = 0; i < serviceIds.length; i++) {
            items.add(new ServiceItem(serviceIds[i], serviceNames[i]));
        }
        return items;
    }



    /**
     * Encrypts the user id, name and level and posts them to the bill title endpoint; replies go
     * to RateTableFetchCallback and failures to RateTableErrorListener.
     */
    private void loadBillTitles() {
        Map tokenMap = new HashMap();
        tokenMap.put("KEY_USERID",String.valueOf(userId));
        tokenMap.put("KEY_USERNAME", userName);
        tokenMap.put("KEY_USERLEVEL", String.valueOf(userLevel));
        try{
            CryptoHelper AC = new CryptoHelper();
            // The plaintext is the map's toString form, {KEY=value, ...}, in HashMap order; the
            // ciphertext is kept as hex.
            final byte[] ciphertext = AC.encrypt(tokenMap.toString());
            encryptedPayload = CryptoHelper.bytesToHex(ciphertext);
        }catch (Exception e){
            Toast.makeText(this.getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
        }
        progressDialog.show();
        StringRequest billTitleRequest = new RateRequest(RateActivity.this, Request.Method.POST,
                baseUrl + "/billTitel",
                new RateTableFetchCallback(this),
                new RateTableErrorListener(this));
        // A new request queue is created on each call.
        RequestQueue queue = Volley.newRequestQueue(this);
        // 120000 ms timeout, zero retries and backoff multiplier 1.0, so a slow server gets one
        // two-minute attempt.
        billTitleRequest.setRetryPolicy(new DefaultRetryPolicy(120000, 0, 1.0f));
        queue.add(billTitleRequest);
    }

    /**
     * The token map here is built but never sent; the logout request only carries what
     * RateLogoutRequest adds itself.
     */
    private void requestLogout() {
        Map tokenMap = new HashMap();
        progressDialog.show();
        StringRequest postRequest = new RateLogoutRequest(RateActivity.this, Request.Method.POST,
                baseUrl+"/logout",
                new RateLogoutResponseListener(this),
                new RateLogoutErrorListener(this));
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        postRequest.setRetryPolicy(new DefaultRetryPolicy(120000, 0, 1.0f));
        requestQueue.add(postRequest);
    }

    /**
     * Fills the report grid from reportTypes and routes taps to RateHistoryItemClickListener.
     */
    private void setupReportGrid() {
        GridView reportGrid = (GridView) findViewById(R.id.gridView_report);
        ReportGridAdapter reportAdapter = new ReportGridAdapter(this, R.layout.item_grid_report, buildReportItems());
        reportGrid.setAdapter(reportAdapter);
        reportGrid.setOnItemClickListener(new RateHistoryItemClickListener(this));
    }


    private ArrayList buildReportItems() {
        ArrayList items = new ArrayList();
        for (int i = 0; i < reportTypes.length; i++) {
            items.add(new LabelValue(reportTypes[i]));
        }
        return items;
    }

    /**
     * Returns the index of the last element equal to str parsed as an int, or -1. Example: array
     * {4, 7, 4} with "4" gives 2, because the later match overwrites index 0. str is parsed on
     * each pass, so a non-numeric str throws NumberFormatException unless the array is empty.
     */
    public int indexOf(int[] array, String str) {
        int i = 0;
        // index is the index of the searched element, -1: element not found
        int index = -1;

        // the loop will set index as the position of str in array
        for (int item:array) {
            if (item == Integer.parseInt(str)) {
                index = i;
            }
            i++;
        }
        return index;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate);

        dbHelper = new RechargeDatabase(this);

        SharedPreferences settings = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // Missing keys fall back to 0 for numbers and null for strings.
        userId = settings.getInt("KEY_id",0);
        userName = settings.getString("KEY_userName", null);
        userLevel = settings.getInt("KEY_type", 0);
        deviceId = settings.getString("KEY_deviceId", null);
        brand = settings.getString("KEY_brand", null);
        baseUrl = settings.getString("KEY_url", null);

        // userKey is not stored; it is passed on to every screen opened from the menu.
        userKey = getIntent().getStringExtra("KEY_userKey");

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitle(brand);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_home1);
        toolbar.setNavigationOnClickListener(new RateSecondActivityClickListener(this));



        TabHost tabs=(TabHost)findViewById(R.id.tabHost);
        // setup() is required before addTab when a TabHost is not hosted by a TabActivity.
        tabs.setup();

        TabHost.TabSpec spec=tabs.newTabSpec("New Request");
        spec.setContent(R.id.tab1);
        spec.setIndicator("My Rates");
        tabs.addTab(spec);

        spec=tabs.newTabSpec("Reports");
        spec.setContent(R.id.tab2);
        spec.setIndicator("Reports");
        tabs.addTab(spec);



        // Created before the rate loading below, because loadBillTitles shows it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading.....");
        progressDialog.setCancelable(false);

        networkChecker = new NetworkChecker(getApplicationContext());
        isOnline = networkChecker.isConnected();


        // Columns are read by position: 0 name, 1 id, 2 level.
        Cursor cursor = dbHelper.queryServiceSummaries();
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String serviceName = cursor.getString(0);
                int serviceId = cursor.getInt(1);
                int serviceLevel = cursor.getInt(2);

                serviceNameList.add(serviceName);
                serviceIdList.add(serviceId);
                serviceLevelList.add(serviceLevel);


            }
            serviceNames = (String[]) serviceNameList.toArray(new String[serviceNameList.size()]);
            serviceIds = (Integer[]) serviceIdList.toArray(new Integer[serviceIdList.size()]);
            serviceLevels = (Integer[]) serviceLevelList.toArray(new Integer[serviceLevelList.size()]);

        } else {
            // With no rows, serviceIds stays null and the service list is shown empty.
            Toast.makeText(getApplicationContext(), "Data Not Available.",
                    Toast.LENGTH_LONG).show();
        }
        cursor.close();


        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        // Services scroll horizontally in a single row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        recyclerView.setLayoutManager(layoutManager);

        // Built after the arrays are filled, because buildServiceItems reads them.
        rateAdapter = new RateAdapter(this, buildServiceItems());
        recyclerView.setAdapter(rateAdapter);


        rateAdapter.notifyDataSetChanged();
        // Taps on a service go to RateServiceSelectListener.
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(this, new RateServiceSelectListener(this)));

        // Rate columns by position: service id, type, prefix, rate, commission, charge, status.
        Cursor cursor2 = dbHelper.queryAllRates();
        if (cursor2.getCount() > 0) {
            while (cursor2.moveToNext()) {
                int rateId = cursor2.getInt(0);
                int serviceId = cursor2.getInt(1);
                String rateName = cursor2.getString(2);
                String rateDescription = cursor2.getString(3);
                String rateOperator = cursor2.getString(4);
                String rateType = cursor2.getString(5);
                int rateLimit = cursor2.getInt(6);


                rateIdList.add(rateId);
                rateServiceIdList.add(serviceId);
                rateNameList.add(rateName);
                rateDescriptionList.add(rateDescription);
                rateOperatorList.add(rateOperator);
                rateTypeList.add(rateType);
                rateLimitList.add(rateLimit);



            }

            // Each column lands in the array at the same row index: 0 in rateServiceIds, 1 in
            // subTypeIds, 2 in prefixes, 3 in rates, 4 in commissions, 5 in charges, 6 in
            // rateStatuses.
            rateServiceIds = (Integer[]) rateIdList.toArray(new Integer[rateIdList.size()]);
            subTypeIds = (Integer[]) rateServiceIdList.toArray(new Integer[rateServiceIdList.size()]);
            prefixes = (String[]) rateNameList.toArray(new String[rateNameList.size()]);
            rates = (String[]) rateDescriptionList.toArray(new String[rateDescriptionList.size()]);
            commissions = (String[]) rateOperatorList.toArray(new String[rateOperatorList.size()]);
            charges = (String[]) rateTypeList.toArray(new String[rateTypeList.size()]);
            rateStatuses = (Integer[]) rateLimitList.toArray(new Integer[rateLimitList.size()]);

            // Only reached when at least one rate row exists; with none, no bill title request is
            // made.
            loadBillTitles();

        } else {
            Toast.makeText(getApplicationContext(), "Rate not available.",
                    Toast.LENGTH_LONG).show();
        }
        cursor2.close();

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
        int id = item.getItemId();





        // Each menu target gets the userKey and this activity finishes, so choosing Rates again
        // replaces this screen with a fresh one.
        if (id == R.id.action_rate) {
            Intent i = new Intent(this, RateActivity.class);
            i.putExtra("KEY_userKey", userKey);
            startActivity(i);
            finish();
        }else if (id == R.id.action_pin) {
            Intent i = new Intent(this, PinActivity.class);
            i.putExtra("KEY_userKey", userKey);
            startActivity(i);
            finish();
        }else if (id == R.id.action_pass) {
            Intent i = new Intent(this, PasswordActivity.class);
            i.putExtra("KEY_userKey", userKey);
            startActivity(i);
            finish();
        }else if (id == R.id.action_profile) {
            Intent i = new Intent(this, ProfileActivity.class);
            i.putExtra("KEY_userKey", userKey);
            startActivity(i);
            finish();
        }else if (id == R.id.action_logout) {
            // Logout does not finish the activity here; what follows depends on
            // RateLogoutResponseListener.
            requestLogout();
        }


        // Returns true for every item, including ones not matched above.
        return true;
    }
}
