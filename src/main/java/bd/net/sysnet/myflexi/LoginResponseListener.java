/*
 * Handles the encrypted login reply. It clears the name and password inputs, decrypts the body
 * with CryptoHelper and reads the success code. On 1 it copies the login profile into MyPref,
 * replaces the local services and rates tables with the server's lists, and opens SecondActivity
 * with the user key; on 0 it shows the server's error, and on 2, 3 or anything else it restarts at
 * FakeActivity in a cleared task. Any exception ends in a toast of that exception.
 */
package bd.net.sysnet.myflexi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.method.HideReturnsTransformationMethod;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

class LoginResponseListener implements Response.Listener {

    final MainActivity activity;

    LoginResponseListener(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onResponse(Object response) {

        String loginResponse = (String) response;
        handleResponse(loginResponse);
    }

    public void handleResponse(String response) {
        activity.progressDialog.dismiss();
        // Inputs are emptied before the reply is parsed, so every outcome, including failure,
        // leaves both fields blank.
        activity.nameInput.setText("");
        activity.passwordInput.setText("");

        try {

            CryptoHelper cypto = new CryptoHelper();
            // decrypt receives the raw response text; a failure here throws into the catch below.
            byte[] data = cypto.decrypt(response);
            String responseString = new String(data);

            JSONObject responseJSON = new JSONObject(responseString);
            // 1 = logged in, 0 = error message, 2 = time out, 3 = IP blocked
            int success = responseJSON.getInt("success");
            Intent i;

            if (success == 1) {
                // optJSONObject returns null if login is absent or not an object, so the next
                // getString throws and the catch shows the exception.
                JSONObject login = responseJSON.optJSONObject("login");
                String mbalance = login.getString("balance");
                String getUserName = login.getString("username");
                String getFullName = login.getString("fullname");
                String getEmail = login.getString("email");
                String getMobile = login.getString("mobile");
                String userKey = login.getString("key");
                int id = login.getInt("id");
                int type = login.getInt("type");

                SharedPreferences pref = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();

                editor.putString("KEY_fullName", getFullName);
                editor.putString("KEY_mobile", getMobile);
                editor.putString("KEY_email", getEmail);
                editor.putString("KEY_balance", mbalance);
                editor.putString("KEY_deviceId", activity.deviceId);
                editor.putInt("KEY_id", id);
                editor.putInt("KEY_type", type);

                editor.putString("KEY_userName", getUserName);
                // With the remember-name box unchecked the saved login name is removed, and apply
                // writes the pending edits, including those above, asynchronously.
                if (activity.saveUsernameBox.isChecked()) {
                    editor.putString("KEY_loginName", getUserName);
                } else {
                    editor.remove("KEY_loginName");
                    editor.apply();
                }

                // The password is kept only when its box is checked; RememberCheckListener
                // unchecks and disables this box when the name box is cleared.
                if (activity.savePasswordBox.isChecked()) {
                    editor.putString("KEY_password", activity.password);
                } else {
                    editor.remove("KEY_password");
                    editor.apply();
                }

                // commit writes everything still pending synchronously, whichever branches ran
                // above.
                editor.commit();

                // Both tables are emptied and refilled from the reply; if parsing fails midway,
                // rows already inserted stay, because each insert closes the database.
                activity.databaseHelper.clearServices();

                JSONArray services = responseJSON.getJSONArray("services");
                for ( int i2 = 0; i2 < services.length(); ++i2 ) {
                    JSONObject service = services.getJSONObject(i2);

                    String title = service.getString("title");
                    String type2 = service.getString("type");
                    String enable = service.getString("enable");
                    // Every field is passed as a String; SQLite's column affinity converts numeric
                    // text in the INTEGER columns.
                    String min_amount = service.getString("min_amnt");
                    String max_amount = service.getString("max_amnt");
                    String require_pin = service.getString("require_pin");

                    activity.databaseHelper.insertService(title, type2, enable, min_amount, max_amount, require_pin);
                }

                activity.databaseHelper.clearRates();

                JSONArray rates = responseJSON.getJSONArray("rates");
                for(int i3 = 0; i3 < rates.length(); ++i3){
                    JSONObject rate = rates.getJSONObject(i3);
                    String service_id = rate.getString("service_id");
                    String type3 = rate.getString("type");
                    String prefix = rate.getString("prefix");
                    String tax = rate.getString("rate");
                    // The reply's key is spelled commision; the local column is COMMISSION.
                    String commission = rate.getString("commision");
                    String charge = rate.getString("charge");
                    String status = rate.getString("enable");
                    activity.databaseHelper.insertRate( service_id, type3, prefix, tax, commission, charge, status);
                }

                i = new Intent(activity, SecondActivity.class);
                // userKey is handed on only as the KEY_userKey extra and is not written to MyPref.
                i.putExtra("KEY_userKey", userKey);
                activity.startActivity(i);
                activity.finish();
            } else if (success == 0) {
                String error = responseJSON.getString("error");
                // HideReturnsTransformationMethod shows the password field's characters unmasked;
                // the field is already empty here.
                activity.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                activity.progressDialog.dismiss();
                Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
            } else if (success == 2) {
                Toast.makeText(activity.getApplicationContext(), " Time Out. ", Toast.LENGTH_LONG).show();
                i = new Intent(activity, FakeActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(i);
            } else if (success == 3) {
                Toast.makeText(activity.getApplicationContext(), " Ops! Your IP was blocked! ", Toast.LENGTH_LONG).show();
                i = new Intent(activity, FakeActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(i);
            } else {
                // Codes other than 0 to 3, such as 4, land here and are reported as a time-out.
                Toast.makeText(activity.getApplicationContext(), " Time Out. ", Toast.LENGTH_LONG).show();
                i = new Intent(activity, FakeActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(i);
            }
        } catch (Exception e) {
            activity.progressDialog.dismiss();
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
