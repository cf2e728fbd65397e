/*
 * Builds the screen shown after login: a "Dashboard" tab with a grid of services from
 * RechargeDatabase, a History bar and the user's details, plus a "Reports" tab grid. Session
 * values come from the MyPref preferences and the userKey intent extra. If the device is online at
 * start, it posts a dashboard request whose replies go to the Balance listeners. Menu actions
 * recheck connectivity, then either open another screen with the userKey, keeping this one on the
 * back stack, or request logout.
 */
package bd.net.sysnet.myflexi;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.TextView;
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

public class SecondActivity extends AppCompatActivity {
    ProgressDialog progressDialog;
    private RechargeDatabase dbHelper;
    private NetworkChecker networkChecker;
    /**
     * These initial values are overwritten in onCreate; getString returns null for a missing key,
     * so balance becomes null rather than "0.00" when KEY_balance is absent.
     */
    String userName = "",balance = "0.00",fullName = "",email = "",mobile = "",deviceId,userKey,baseUrl;
    private String brand;
    TextView userBalanceView, userNameView, emailView;
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private GridView gridView;
    private DashboardAdapter dashAdapter;
    private HistoryBarAdapter barAdapter;
    private GridLayoutManager layoutManager;
    /**
     * serviceNames, serviceIds and serviceLevels are parallel arrays filled from one cursor pass.
     */
    String[] serviceNames;
    Integer[] serviceIds,serviceLevels;
    private List serviceNameList = new ArrayList();
    private List serviceIdList = new ArrayList();
    private List serviceLevelList = new ArrayList();
    /**
     * Only "History" entries become bar items in buildHistoryItems.
     */
    private String[] dashboardTypes = {"History"};
    private String[] reportTypes = {"History","SMS","Prepaid"
            ,"BillPay"};
    Boolean isOnline = false;


    /**
     * Returns one ServiceItem per loaded service, or an empty list when the database had no rows
     * and serviceIds stayed null.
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

    private ArrayList buildHistoryItems() {
        ArrayList items = new ArrayList();
        for (int i = 0; i < dashboardTypes.length; i++) {
            if(dashboardTypes[i]=="History"){
                items.add(new TextValue(dashboardTypes[i]));
            }

        }
        return items;
    }


    /**
     * Posts to the dashboard endpoint through BalanceRequest; BalanceResponseListener and
     * BalanceErrorListener are given this activity.
     */
    private void requestDashboard(){
        progressDialog.show();
        StringRequest postRequest = new BalanceRequest(SecondActivity.this, Request.Method.POST,
                baseUrl+"/deshboard",
                new BalanceResponseListener(this),
                new BalanceErrorListener(this));
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // Two-minute timeout with no retries.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(120000, 0, 1.0f));
        requestQueue.add(postRequest);
    }

    /**
     * Posts to the logout endpoint; the reply goes to DashboardLogoutResponseListener and errors
     * go to LogoutErrorListener.
     */
    private void requestLogout() {
        Map tokenMap = new HashMap();
        progressDialog.show();
        StringRequest postRequest = new LogoutRequest(SecondActivity.this, Request.Method.POST,
                baseUrl+"/logout",
                new DashboardLogoutResponseListener(this),
                new LogoutErrorListener(this));
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        postRequest.setRetryPolicy(new DefaultRetryPolicy(120000, 0, 1.0f));
        requestQueue.add(postRequest);
    }

    /**
     * Report grid taps go to HistoryMenuClickListener, with positions following reportTypes.
     */
    private void setupReportGrid() {
        GridView reportGrid = (GridView) findViewById(R.id.gridView_report);
        ReportGridAdapter reportAdapter = new ReportGridAdapter(this, R.layout.item_grid_report, buildReportItems());
        reportGrid.setAdapter(reportAdapter);
        reportGrid.setOnItemClickListener(new HistoryMenuClickListener(this));
    }


    private ArrayList buildReportItems() {
        ArrayList items = new ArrayList();
        for (int i = 0; i < reportTypes.length; i++) {
            items.add(new LabelValue(reportTypes[i]));
        }
        return items;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);

        dbHelper = new RechargeDatabase(this);

        TabHost tabs=(TabHost)findViewById(R.id.tabHost);
        // setup() must come before addTab outside a TabActivity.
        tabs.setup();

        TabHost.TabSpec spec=tabs.newTabSpec("Dashboard");
        spec.setContent(R.id.tab1);
        spec.setIndicator("Dashboard");
        tabs.addTab(spec);

        spec=tabs.newTabSpec("Reports");
        spec.setContent(R.id.tab2);
        spec.setIndicator("Reports");
        tabs.addTab(spec);

        SharedPreferences settings = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        brand = settings.getString("KEY_brand", null);
        balance = settings.getString("KEY_balance", null);
        userName = settings.getString("KEY_userName", null);
        fullName= settings.getString("KEY_fullName",null);
        email = settings.getString("KEY_email",null);
        deviceId = settings.getString("KEY_deviceId", null);
        baseUrl = settings.getString("KEY_url", null);


        userKey = getIntent().getStringExtra("KEY_userKey");

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitle(brand);
        setSupportActionBar(toolbar);

        // Must exist before requestDashboard, which shows it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading.....");
        progressDialog.setCancelable(false);

        networkChecker = new NetworkChecker(getApplicationContext());
        isOnline = networkChecker.isConnected();

        userBalanceView = (TextView)findViewById(R.id.user_balance);
        userNameView = (TextView)findViewById(R.id.user_name);
        emailView = (TextView)findViewById(R.id.email);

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
            Toast.makeText(getApplicationContext(), "Service Not Available.",
                    Toast.LENGTH_LONG).show();
        }
        cursor.close();

        // The column count follows the service count: 0 or 1 service gives 1 column, 2 to 6 give
        // 2, and 7 or more give 3. For example, 5 services lay out in 2 columns over 3 rows.
        if(serviceNameList.size()<2){
            layoutManager = new GridLayoutManager(this,1);
        }else if (serviceNameList.size()<7){
            layoutManager = new GridLayoutManager(this,2);
        }else{
            layoutManager = new GridLayoutManager(this,3);
        }


        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_dash);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(layoutManager);

        dashAdapter = new DashboardAdapter(this, buildServiceItems());
        recyclerView.setAdapter(dashAdapter);
        dashAdapter.notifyDataSetChanged();
        // Service taps go to ServiceClickListener.
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(this, new ServiceClickListener(this)));


        gridView = (GridView) findViewById(R.id.gridView1);
        // The bar shows the items from buildHistoryItems, a single History entry, and taps go to
        // FlexiHistoryClickListener.
        barAdapter = new HistoryBarAdapter(this, R.layout.item_grid_bar, buildHistoryItems());
        gridView.setAdapter(barAdapter);
        gridView.setOnItemClickListener(new FlexiHistoryClickListener(this));

        // Connectivity is checked once in onCreate; when offline, the dashboard is not requested
        // and only a toast appears.
        if (isOnline) {
            requestDashboard();
        } else {
            Toast.makeText(this.getApplicationContext(), "No Internet Connection.", Toast.LENGTH_LONG).show();
        }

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
        // Connectivity is checked again on every menu tap; when offline, no item acts and a toast
        // is shown.
        networkChecker = new NetworkChecker(getApplicationContext());
        isOnline = networkChecker.isConnected();


        int id = item.getItemId();

        if(isOnline){

            // These screens open on top without finish(), so back returns to this screen.
            if (id == R.id.action_rate) {
                Intent i = new Intent(this, RateActivity.class);
                i.putExtra("KEY_userKey", userKey);
                startActivity(i);
            }else if (id == R.id.action_pin) {
                Intent i = new Intent(this, PinActivity.class);
                i.putExtra("KEY_userKey", userKey);
                startActivity(i);
            }else if (id == R.id.action_pass) {
                Intent i = new Intent(this, PasswordActivity.class);
                i.putExtra("KEY_userKey", userKey);
                startActivity(i);
            }else if (id == R.id.action_profile) {
                Intent i = new Intent(this, ProfileActivity.class);
                i.putExtra("KEY_userKey", userKey);
                startActivity(i);
            }else if (id == R.id.action_logout) {
                requestLogout();
            }
        }else{
            Toast.makeText(this.getApplicationContext(), "No Internet Connection.", Toast.LENGTH_LONG).show();
        }

        // Returns true for every item, matched or not.
        return true;
    }
}
