package bd.net.sysnet.myflexi;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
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

public class HistoryFlexiActivity extends AppCompatActivity {
    NetworkChecker networkChecker;
    TextView noRecordView;
    private Toolbar toolbar;
    private String brand;
    ProgressDialog progressDialog;
    String baseUrl;
    RecyclerView recyclerView;
    HistoryAdapter historyAdapter;
    private String limit="50";
    String userKey;
    String userName,deviceId;
    private int userLevel;
    RechargeDatabase databaseHelper;
    String[] historyIds,historyNumbers,historyAmounts,historyTypes,historyCosts,historyBalances,historyTransactionIds,historyLastUpdates,historyTimes,historyIps;
    int[] historyServiceIds,historyStatuses;
    /**
     * Shared across loop iterations in buildItems(), so it carries the last looked-up title
     * forward to later rows.
     */
    private String serviceName;
    String encryptedRequest;
    Boolean isOnline=false;
    private void requestHistory(){
        Map params =new HashMap();
        params.put("KEY_USERNAME",userName);
        params.put("KEY_USERLEVEL",String.valueOf(userLevel));
        params.put("KEY_LIMIT",String.valueOf(limit));

        try {
            CryptoHelper setter = new CryptoHelper();
            // The plain text is HashMap.toString(), e.g. "{KEY_USERNAME=..., KEY_USERLEVEL=0,
            // KEY_LIMIT=50}", with no guaranteed order. Unlike the bill and card screens, no
            // service code is sent here. A failed encryption is toasted and the request still goes
            // out.
            encryptedRequest = CryptoHelper.bytesToHex(setter.encrypt(params.toString()));
        }
        catch (Exception e){
            Toast.makeText(getApplicationContext(),e.toString(), Toast.LENGTH_LONG).show();
        }
        progressDialog.show();
        StringRequest s=new HistoryFlexiDataRequest(this,Request.Method.POST, baseUrl+"/history",new HistoryFlexiResponseListener(this),new HistoryFlexiErrorListener(this));
        RequestQueue q= Volley.newRequestQueue(this);
        // A 120 s timeout, zero retries and multiplier 1 give a single attempt.
        s.setRetryPolicy(new DefaultRetryPolicy(120000,0,1));
        q.add(s);
    }

    final ArrayList buildItems() {
        ArrayList items = new ArrayList();
        // historyNumbers sets the row count, and the other history arrays and both int arrays must
        // be at least that long.
        for(int i=0;i<historyNumbers.length;i++){
            // Looks up this row's service title locally, and with several matches the last one
            // wins. With none, serviceName keeps the previous row's title, or null on the first
            // row.
            Cursor cursor=databaseHelper.queryServiceTitles(String.valueOf(historyServiceIds[i]));
            if(cursor.getCount()>0){
                while (cursor.moveToNext()){
                    serviceName=cursor.getString(0);
                }
            }
            // Closed on every row so that no cursor is left open per entry.
            cursor.close();
            items.add(new FlexiHistoryItem(historyNumbers[i],historyCosts[i],historyTimes[i],historyAmounts[i],historyBalances[i],historyTransactionIds[i],serviceName,historyServiceIds[i],historyStatuses[i]));

        }
        return items;
    }
    private void requestLogout(){
        Map params =new HashMap();
        progressDialog.show();
        StringRequest s=new HistoryFlexiUserRequest(this,Request.Method.POST, baseUrl+"/logout",new LogoutResponseListener(this),new HistoryFlexiFailureListener(this));
        RequestQueue q= Volley.newRequestQueue(this);
        s.setRetryPolicy(new DefaultRetryPolicy(120000,0,1));
        q.add(s);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        databaseHelper =new RechargeDatabase(this);
        SharedPreferences preferences =getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        brand = preferences.getString("KEY_brand",null);
        userName = preferences.getString("KEY_userName",null);
        // Falls back to 0 when KEY_type is missing.
        userLevel = preferences.getInt("KEY_type",0);
        deviceId = preferences.getString("KEY_deviceId",null);
        baseUrl = preferences.getString("KEY_url",null);
        Intent intent=getIntent();
        userKey=intent.getStringExtra("KEY_userKey");
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitle(brand);
        setSupportActionBar(toolbar);
        noRecordView=(TextView)findViewById(R.id.tv_noRecord);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_home1);

        toolbar.setNavigationOnClickListener(new OpenSecondActivityListener(this));

        // Set up before requestHistory(), which shows it at once.
        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Loading.....");
        progressDialog.setCancelable(false);
        requestHistory();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        networkChecker=new NetworkChecker(getApplicationContext());
        isOnline =networkChecker.isConnected();
        int id = item.getItemId();
        if (isOnline){
            if (id == R.id.action_rate) {
                Intent intent = new Intent(this, RateActivity.class);
                intent.putExtra("KEY_userKey", userKey);
                startActivity(intent);
                finish();
            }
            if (id == R.id.action_pin) {
                Intent intent = new Intent(this, PinActivity.class);
                intent.putExtra("KEY_userKey", userKey);
                startActivity(intent);
                finish();
            }
            if (id == R.id.action_pass) {
                Intent intent = new Intent(this, PasswordActivity.class);
                intent.putExtra("KEY_userKey", userKey);
                startActivity(intent);
                finish();
            }
            if (id == R.id.action_profile) {
                Intent intent = new Intent(this, ProfileActivity.class);
                intent.putExtra("KEY_userKey", userKey);
                startActivity(intent);
                finish();
            }
            if (id == R.id.action_logout) {
                requestLogout();
            }
        }
        else{
            Toast.makeText(getApplicationContext(),"No Internet Connection.", Toast.LENGTH_LONG).show();
        }

        return true;
    }
}
