/*
 * Runs the login screen. It pre-fills the name and password saved in "MyPref", checks that both
 * are non-blank, records the device's ANDROID_ID, and then asks for a PIN in a dialog before login
 * posts to baseUrl + "/login". The validation methods put an error on the matching TextInputLayout
 * and move focus to the empty field. Listener objects that receive this activity are attached to
 * the text fields, the save-username checkbox, the password field's keyboard action and the login
 * button. One non-cancelable progress dialog covers the network request.
 */
package bd.net.sysnet.myflexi;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

public class MainActivity extends AppCompatActivity {
    RechargeDatabase databaseHelper;
    private Toolbar toolbar;
    private ImageView logoView;
    private TextView loginNameView;

    EditText nameInput, passwordInput, pinInput;
    private TextInputLayout nameLayout, passwordLayout, pinLayout;
    Button loginButton;
    CheckBox saveUsernameBox, savePasswordBox;
    AlertDialog pinDialog;
    ProgressDialog progressDialog;
    String username, password, encryptedRequest, deviceId, pin;
    private String fullBrandName, baseUrl, savedLoginName, savedPassword;
    private NetworkChecker networkChecker;
    Boolean isOnline = false;

    /**
     * The keyboard is forced to stay visible only when the view actually took focus; requestFocus
     * returns false for a view that cannot be focused.
     */
    private void focusView(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * The name is checked first, so when both fields are blank only the name error is shown and
     * focused. The entered values and the device id are stored in fields before the PIN dialog
     * opens; this method sends nothing itself.
     */
    final void attemptLogin() {
        if (!validateName()) return;
        if (!validatePassword()) return;
        username = nameInput.getText().toString();
        password = passwordInput.getText().toString();
        deviceId = Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        showPinDialog();
    }

    /**
     * Inflates with a null parent because the AlertDialog supplies the container. pinInput and
     * pinLayout exist only after this method runs, so validatePin must not be called before it.
     */
    private void showPinDialog() {
        View pinDialogView = getLayoutInflater().inflate(R.layout.dialog_pin, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(pinDialogView);
        dialogBuilder.setCancelable(false);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        loginNameView = (TextView) pinDialogView.findViewById(R.id.login_name);
        loginNameView.setText((CharSequence) new StringBuilder().append("for ").append(username));
        pinInput = (EditText) pinDialogView.findViewById(R.id.et_pin);
        pinLayout = (TextInputLayout) pinDialogView.findViewById(R.id.input_layout_pin);
        pinInput.addTextChangedListener(new InputTextWatcher(this, pinInput));
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(pinInput, InputMethodManager.SHOW_IMPLICIT);
        pinInput.setOnFocusChangeListener(new FocusShowKeyboardListener(this));
        pinInput.requestFocus();
        pinInput.setOnEditorActionListener(new LoginEditorActionListener(this));
        dialogBuilder.setNegativeButton("No", new LoginCancelDialogListener(this));
        dialogBuilder.setPositiveButton("Yes", new LoginNoOpDialogListener(this));
        pinDialog = dialogBuilder.create();
        pinDialog.show();
        // getButton returns null until show() has run, so the listener is replaced after it. A
        // click listener set directly on the button bypasses the dialog's automatic dismiss, so
        // the dialog can stay open when a check fails.
        Button b = pinDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        b.setOnClickListener(new LoginButtonListener(this));
    }

    /**
     * Shows the progress dialog and posts once, with a 120-second timeout and no retries, on a
     * Volley queue built for this call.
     */
    final void login() {
        progressDialog.show();
        StringRequest stringRequest = new LoginRequest(this, Request.Method.POST, baseUrl + "/login",
                new LoginResponseListener(this),
                new LoginErrorListener(this));
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(120000, 0, 1f));
        requestQueue.add(stringRequest);
    }

    /**
     * trim() makes whitespace-only text count as empty. On success, setErrorEnabled(false) removes
     * both the message and the space reserved for it.
     */
    final boolean validateName() {
        if (nameInput.getText().toString().trim().isEmpty()) {
            nameLayout.setError(getString(R.string.err_msg_name));
            focusView(nameInput);
            return false;
        } else nameLayout.setErrorEnabled(false);
        return true;
    }

    final boolean validatePassword() {
        if (passwordInput.getText().toString().trim().isEmpty()) {
            passwordLayout.setError(getString(R.string.err_msg_password));
            focusView(passwordInput);
            return false;
        } else passwordLayout.setErrorEnabled(false);
        return true;
    }

    /**
     * Follows the same rule as the other validators, so a PIN of "  " fails; it reads pinInput,
     * which showPinDialog creates.
     */
    final boolean validatePin() {
        if (pinInput.getText().toString().trim().isEmpty()) {
            pinLayout.setError("Enter you pin");
            focusView(pinInput);
            return false;
        } else pinLayout.setErrorEnabled(false);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        databaseHelper = new RechargeDatabase(this);
        SharedPreferences sharedPreferences = getSharedPreferences("MyPref", MODE_PRIVATE);
        fullBrandName = sharedPreferences.getString("KEY_fullBrand", null);
        baseUrl = sharedPreferences.getString("KEY_url", null);
        savedLoginName = sharedPreferences.getString("KEY_loginName", null);
        savedPassword = sharedPreferences.getString("KEY_password", null);

        // Turns missing saved values into empty text, so the fields start blank when nothing was
        // saved.
        if (savedLoginName == null) savedLoginName = "";
        if (savedPassword == null) savedPassword = "";
        toolbar = (Toolbar) findViewById(R.id.tool_bar1);
        toolbar.setTitle(fullBrandName);
        // use the toolbar as the action bar
        setSupportActionBar(toolbar);
        logoView = (ImageView) findViewById(R.id.logo);
        nameLayout = (TextInputLayout) findViewById(R.id.input_layout_name);
        passwordLayout = (TextInputLayout) findViewById(R.id.input_layout_password);
        logoView.setImageResource(R.drawable.logo_brand);
        nameInput = (EditText) findViewById(R.id.input_name);
        passwordInput = (EditText) findViewById(R.id.input_password);
        loginButton = (Button) findViewById(R.id.btn_login);
        saveUsernameBox = (CheckBox) findViewById(R.id.save_username);
        savePasswordBox = (CheckBox) findViewById(R.id.save_password);
        nameInput.setText(savedLoginName);
        passwordInput.setText(savedPassword);
        // The watchers are attached after the saved text has been set, so filling in those values
        // does not trigger them.
        nameInput.addTextChangedListener(new InputTextWatcher(this, nameInput));
        passwordInput.addTextChangedListener(new InputTextWatcher(this, passwordInput));
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading.....");
        progressDialog.setCancelable(false);
        // Connectivity is sampled once, at creation; isOnline keeps that value until it is
        // reassigned.
        networkChecker = new NetworkChecker(getApplicationContext());
        isOnline = networkChecker.isConnected();
        saveUsernameBox.setOnCheckedChangeListener(new RememberCheckListener(this));
        passwordInput.setOnEditorActionListener(new ImeSubmitListener(this));
        loginButton.setOnClickListener(new LoginClickListener(this));
    }
}
