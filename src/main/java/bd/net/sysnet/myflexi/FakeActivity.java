package bd.net.sysnet.myflexi;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

public class FakeActivity extends AppCompatActivity {
    public static String currentToken;
    private NetworkChecker networkChecker;
    RechargeDatabase databaseHelper;
    String fullBrandName,loginName,savedPassword;
    ProgressDialog progressDialog;
    TextView attemptCountView;
    String baseUrl="";
    String pin;
    int attemptCount=0;
    AlertDialog pinDialog;
    String logo;
    String brand;
    String androidId;
    TextView comNameView;
    EditText pinEditText;
    TextInputLayout pinInputLayout;
    String encryptedRequest;
    private Boolean isOnline=false;
    private TextView loginNameView;
    private void focusAndShowKeyboard(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    final void showPinDialog() {
        View promptView = getLayoutInflater().inflate(R.layout.dialog_pin, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(promptView);
        // Not cancelable, so neither back nor an outside tap closes it and the user must pick a
        // button.
        builder.setCancelable(false);
        this.getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        loginNameView=(TextView)promptView.findViewById(R.id.login_name);
        loginNameView.setText("for "+loginName);
        pinEditText=(EditText)promptView.findViewById(R.id.et_pin);
        attemptCountView=(TextView)promptView.findViewById(R.id.et_attempt_count);
        pinInputLayout=(TextInputLayout)promptView.findViewById(R.id.input_layout_pin);
        pinEditText.addTextChangedListener(new PinTextWatcher(this,pinEditText));
        pinEditText.setOnEditorActionListener(new FakePinEditorActionListener(this));
        builder.setNeutralButton("Other user", new ResetDialogListener(this));
        builder.setNegativeButton("No", new CancelDialogListener(this));
        // A placeholder listener is still needed so that the dialog creates the positive button at
        // all.
        builder.setPositiveButton("Yes", new NoOpDialogListener(this));
        pinDialog = builder.create();
        pinDialog.show();

        // The positive button exists only after show(), so its listener is replaced here. The
        // replacement is not the dialog's own handler, so a tap does not dismiss the dialog by
        // itself and a rejected PIN can keep it open.
        pinDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new FakePinClickListener(this));

    }
    final void sendLoginRequest() {
        progressDialog.show();
        StringRequest s=new DeviceDataRequest(this,Request.Method.POST, baseUrl+"/login",new FakeLoginResponseListener(this),new FakeErrorListener(this));
        RequestQueue q= Volley.newRequestQueue(this);
        // A 120 000 ms timeout, zero retries and backoff multiplier 1 make a single attempt that
        // may wait two minutes.
        s.setRetryPolicy(new DefaultRetryPolicy(120000,0,1));
        q.add(s);
    }
    final boolean validatePin(){
        boolean isValid = false;
        // Whitespace-only input counts as empty. On failure the field takes focus and the keyboard
        // is forced open.
        if (pinEditText.getText().toString().trim().isEmpty()) {
            pinInputLayout.setError("Enter you pin");
            focusAndShowKeyboard(pinEditText);
        } else {
            pinInputLayout.setErrorEnabled(false);
            isValid = true;
        }
        return isValid;
    }

    public void startSession() {
        progressDialog.show();
        StringRequest s=new FakeDeviceRequest(this,Request.Method.POST, baseUrl+"/sTart",new BrandResponseListener(this),new BrandErrorListener(this));
        RequestQueue q= Volley.newRequestQueue(this);
        s.setRetryPolicy(new DefaultRetryPolicy(120000,0,1));
        q.add(s);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fake);
        databaseHelper=new RechargeDatabase(this);
        SharedPreferences preferences=getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        baseUrl=preferences.getString("KEY_url",null);
        loginName=preferences.getString("KEY_userName",null);
        savedPassword=preferences.getString("KEY_password",null);
        // A missing or empty stored URL falls back to the default. The default is saved with
        // commit(), so the write has finished before the session request is built.
        if (baseUrl==null||baseUrl.isEmpty()){
            baseUrl="https://"+ "topup-service.example"+"/AndroRess";
             SharedPreferences.Editor editor = getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit();
             editor.putString("KEY_url",baseUrl);
             editor.commit();
         }
        comNameView=(TextView)findViewById(R.id.com_name);
        // This must exist before startSession(), which shows it.
        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Loading.....");
        progressDialog.setCancelable(false);
        androidId = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
        networkChecker=new NetworkChecker(getApplicationContext());
        isOnline =networkChecker.isConnected();
        // When offline, only a toast is shown, and nothing retries once the connection returns.
        if (isOnline){
            startSession();
        }
        else{
            Toast.makeText(getApplicationContext(),"No Internet Connection.", Toast.LENGTH_LONG).show();
        }
    }
}
