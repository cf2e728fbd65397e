/*
 * Receives the encrypted balance reply for SecondActivity, decrypts it with CryptoHelper, parses
 * the JSON and acts on its integer success code. Code 1 copies the balance and profile fields into
 * the activity, shows them and saves them to the MyPref preferences. Code 0 shows the server's
 * error text. Codes 2, 3 and any other value toast a message and restart FakeActivity in a cleared
 * task. Any exception on the way, such as a decrypt failure or a missing key, is shown as a toast.
 */
package bd.net.sysnet.myflexi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONObject;


class BalanceResponseListener implements Response.Listener {

    final SecondActivity activity;

    BalanceResponseListener(SecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {

        // The cast assumes a String body; any other type throws ClassCastException here, outside
        // the try in handleResponse.
        String balanceResponse = (String) response;
        handleResponse(balanceResponse);
    }

    public void handleResponse(String response){

        // Dismissed before anything else, so the dialog closes on every path, including the catch
        // below.
        activity.progressDialog.dismiss();

        try {

            CryptoHelper cryptoHelper = new CryptoHelper();
            // decrypt expects hex ciphertext and does not strip any trailing padding, so the JSON
            // text may end in spaces.
            String jsonString = new String(cryptoHelper.decrypt(response));

            JSONObject json = new JSONObject(jsonString);
            int success = json.getInt("success");

            if (success == 1){

                // getString throws JSONException if any of these four keys is missing, which jumps
                // to the catch and skips the display and the preference save.
                activity.balance = json.getString("balance");
                activity.fullName = json.getString("fullname");
                activity.email = json.getString("email");
                activity.mobile = json.getString("mobile");

                activity.userBalanceView.setText("TK. "+ activity.balance);
                activity.emailView.setText(activity.email);

                // An empty full name falls back to the login name, e.g. fullname "" shows
                // activity.userName instead.
                if(!activity.fullName.isEmpty()){
                    activity.userNameView.setText(activity.fullName);
                }else {
                    activity.userNameView.setText(activity.userName);
                }

                // Uses the same keys that FakeLoginResponseListener writes, so the stored balance
                // and profile are overwritten with these newer values; commit writes
                // synchronously.
                SharedPreferences sharedPreferences = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("KEY_fullName",activity.fullName);
                editor.putString("KEY_mobile",activity.mobile);
                editor.putString("KEY_email",activity.email);
                editor.putString("KEY_balance", activity.balance);
                editor.putString("KEY_deviceId", activity.deviceId);
                editor.commit();

            }else if (success == 0){

                // The error key is required; if it is absent, the JSONException toast from the
                // catch appears instead of this message.
                String message = json.getString("error");

                activity.progressDialog.dismiss();

                Toast.makeText(activity,message, Toast.LENGTH_LONG).show();
            }
            else if (success == 2){

                Toast.makeText(activity.getApplicationContext()," Time Out. ",Toast.LENGTH_LONG).show();
                // NEW_TASK together with CLEAR_TASK removes every activity in the task, so a fresh
                // FakeActivity starts with no back stack.
                Intent restartIntent = new Intent(activity,FakeActivity.class);
                restartIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(restartIntent);

            }
            else if (success == 3){

                Toast.makeText(activity.getApplicationContext()," Ops! Your IP was blocked! ",Toast.LENGTH_LONG).show();
                Intent restartIntent = new Intent(activity,FakeActivity.class);
                restartIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(restartIntent);
            }else {
                // Any unknown code, e.g. 5 or -1, is handled exactly like code 2.
                Toast.makeText(activity.getApplicationContext()," Time Out. ",Toast.LENGTH_LONG).show();
                Intent restartIntent = new Intent(activity,FakeActivity.class);
                restartIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(restartIntent);
            }

        }catch (Exception e) {
            activity.progressDialog.dismiss();
            Toast.makeText(activity,e.toString(),Toast.LENGTH_LONG).show();
        }

    }
}
