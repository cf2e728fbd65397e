/*
 * Shows a logs screen with the brand name from "MyPref" in the toolbar and the shared options
 * menu, whose items open the rate, PIN, password or profile screens and forward the userKey extra.
 */
package bd.net.sysnet.myflexi;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

public class LogsActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private ProgressDialog progressDialog;
    private String brandName, userKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logs);
        SharedPreferences sharedPreferences = getSharedPreferences("MyPref", MODE_PRIVATE);
        brandName = sharedPreferences.getString("KEY_brand", null);
        // userKey arrives as an intent extra and is passed on to whichever screen the menu opens.
        userKey = getIntent().getStringExtra("KEY_userKey");
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitle(brandName);
        // use the toolbar as the action bar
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

    /**
     * No connectivity check is made here. Each matched item starts its activity with userKey and
     * finishes this one. Any other item id does nothing but still returns true, which marks the
     * selection as consumed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_rate) {
            Intent i = new Intent(LogsActivity.this, RateActivity.class);
            i.putExtra("KEY_userKey", userKey);
            startActivity(i);
            finish();
        }
        if (id == R.id.action_pin) {
            Intent i = new Intent(LogsActivity.this, PinActivity.class);
            i.putExtra("KEY_userKey", userKey);
            startActivity(i);
            finish();
        }
        if (id == R.id.action_pass) {
            Intent i = new Intent(LogsActivity.this, PasswordActivity.class);
            i.putExtra("KEY_userKey", userKey);
            startActivity(i);
            finish();
        }
        if (id == R.id.action_profile) {
            Intent i = new Intent(LogsActivity.this, ProfileActivity.class);
            i.putExtra("KEY_userKey", userKey);
            startActivity(i);
            finish();
        }

        return true;
    }
}
