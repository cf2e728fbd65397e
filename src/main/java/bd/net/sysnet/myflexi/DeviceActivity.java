package bd.net.sysnet.myflexi;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Screen that only builds the toolbar and menu. Menu choices pass the user key along to the next
 * screen.
 */
public class DeviceActivity extends AppCompatActivity {
    private String userKey;
    private String brand;
    private ProgressDialog progressDialog;
    private Toolbar toolbar;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device);
        SharedPreferences preferences=getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        brand=preferences.getString("KEY_brand",null);
        Intent intent=getIntent();
        // This stays null if the intent carries no user key, and every menu action forwards it as
        // is.
        userKey=intent.getStringExtra("KEY_userKey");

            toolbar= ((Toolbar) findViewById(R.id.tool_bar));
            toolbar.setTitle(brand);
            setSupportActionBar(toolbar);
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading.....");
            progressDialog.setCancelable(false);



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_rate) {
            Intent intent=new Intent(this,RateActivity.class);
            intent.putExtra("KEY_userKey", userKey);
            startActivity(intent);
            finish();
        }
        if (id == R.id.action_pin) {
            Intent intent=new Intent(this,PinActivity.class);
            intent.putExtra("KEY_userKey", userKey);
            startActivity(intent);
            finish();
        }
        if (id == R.id.action_pass) {
            Intent intent=new Intent(this,PasswordActivity.class);
            intent.putExtra("KEY_userKey", userKey);
            startActivity(intent);
            finish();
        }
        if (id == R.id.action_profile) {
            Intent intent=new Intent(this,ProfileActivity.class);
            intent.putExtra("KEY_userKey", userKey);
            startActivity(intent);
            finish();
        }
        return true;
    }
}
