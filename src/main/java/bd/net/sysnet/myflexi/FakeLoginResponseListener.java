/*
 * Handles the encrypted login reply for FakeActivity: it decrypts the reply, parses it and
 * branches on the integer success code. On code 1 it saves the profile to MyPref, replaces the
 * local service and rate tables from the reply's arrays and opens SecondActivity with the user
 * key. On code 0 it counts a failed attempt and reopens the PIN dialog with an error. After the
 * third failure it wipes the preferences and restarts FakeActivity. Codes 2, 3 and any other value
 * toast a message and restart FakeActivity in a cleared task; exceptions become a toast.
 */
package bd.net.sysnet.myflexi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;


class FakeLoginResponseListener implements Response.Listener {

    final FakeActivity activity;

    FakeLoginResponseListener(FakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object loginResponse) {

        String responseString = (String) loginResponse;
        handleLoginResponse(responseString);

    }

    public void handleLoginResponse(String response){

        // Dismissed before parsing so the spinner closes on every outcome.
        activity.progressDialog.dismiss();

        try {

            CryptoHelper cryptoHelper = new CryptoHelper();
            String jsonString = new String(cryptoHelper.decrypt(response));

            JSONObject json = new JSONObject(jsonString);
            int success = json.getInt("success");

            if (success == 1) {

                // optJSONObject returns null when "login" is absent, so the next getString throws
                // and the catch shows the error toast.
                JSONObject uObject = json.optJSONObject("login");
                String balance = uObject.getString("balance");
                // The value is not kept; the call only makes the reply fail if the username key is
                // missing.
                uObject.getString("username");
                String fullName = uObject.getString("fullname");
                String email = uObject.getString("email");
                String mobile = uObject.getString("mobile");
                // The key is not saved to preferences; it reaches SecondActivity only as the
                // KEY_userKey extra.
                String userKey = uObject.getString("key");
                int iid = uObject.getInt("id");
                int itype = uObject.getInt("type");

                SharedPreferences pref = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("KEY_fullName",fullName);
                editor.putString("KEY_mobile",mobile);
                editor.putString("KEY_email",email);
                editor.putString("KEY_balance", balance);
                editor.putString("KEY_deviceId", activity.androidId);
                editor.putInt("KEY_id", iid);
                editor.putInt("KEY_type", itype);
                editor.commit();

                // Clearing first makes the table match this reply; an exception midway leaves only
                // the rows inserted so far.
                activity.databaseHelper.clearServices();

                JSONArray jsonArray = json.getJSONArray("services");
                for(int i=0;i<jsonArray.length(); ++i) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    String title = object.getString("title");
                    String type = object.getString("type");
                    String enable = object.getString("enable");
                    // All fields, including the amounts and flags, are passed to insertService as
                    // strings, unconverted.
                    String min_amnt = object.getString("min_amnt");
                    String max_amnt = object.getString("max_amnt");
                    String require_pin = object.getString("require_pin");

                    activity.databaseHelper.insertService(title,type,enable,min_amnt,max_amnt,require_pin);
                }

                activity.databaseHelper.clearRates();

                JSONArray rateArray = json.getJSONArray("rates");
                for(int i=0;i<rateArray.length(); ++i) {
                    JSONObject object = rateArray.getJSONObject(i);
                    String service_id = object.getString("service_id");
                    String type = object.getString("type");
                    String prefix = object.getString("prefix");
                    String rate_value = object.getString("rate");
                    // The reply's key is spelled commision; its value is passed on as commission.
                    String commission = object.getString("commision");
                    String charge = object.getString("charge");
                    String enable = object.getString("enable");

                    activity.databaseHelper.insertRate(service_id,type,prefix,rate_value,commission,charge,enable);
                }

                Intent mainIntent = new Intent(activity,SecondActivity.class);
                mainIntent.putExtra("KEY_userKey", userKey);
                activity.startActivity(mainIntent);
                // finish takes FakeActivity off the back stack once SecondActivity has been
                // started.
                activity.finish();

            }else if(success == 0){

                // Counts failures on this activity instance; with 3 allowed, the first failure
                // shows "Remaining attempt 2".
                activity.attemptCount++;
                String count = String.valueOf(3 - activity.attemptCount);

                activity.showPinDialog();
                activity.pinInputLayout.setError("Invalid username/password/pin.");
                activity.attemptCountView.setVisibility(View.VISIBLE);
                activity.attemptCountView.setText("Remaining attempt "+count);

                // On the third failure count is "0"; the preferences are wiped except KEY_url, and
                // a fresh FakeActivity replaces the whole task.
                if(activity.attemptCount == 3){

                    SharedPreferences pref = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.clear().commit();
                    editor.putString("KEY_url", activity.baseUrl).commit();

                    Intent restartIntent = new Intent(activity,FakeActivity.class);
                    restartIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(restartIntent);


                }

            }else if(success == 2){

                // Code 2 is shown as a time-out and sends the user back to a fresh FakeActivity.
                Toast.makeText(activity.getApplicationContext()," Time Out. ",Toast.LENGTH_LONG).show();
                Intent restartIntent = new Intent(activity,FakeActivity.class);
                restartIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(restartIntent);

            }else if (success == 3){

                Toast.makeText(activity.getApplicationContext()," Ops! Your IP was blocked! ",Toast.LENGTH_LONG).show();
                Intent restartIntent = new Intent(activity,FakeActivity.class);
                restartIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(restartIntent);

            }else {

                // Any other code, e.g. 4, is treated exactly like code 2.
                Toast.makeText(activity.getApplicationContext()," Time Out. ",Toast.LENGTH_LONG).show();
                Intent restartIntent = new Intent(activity,FakeActivity.class);
                restartIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(restartIntent);

            }

        } catch (Exception e) {

            // Covers exceptions from decrypt, JSON access and the database calls; no navigation
            // follows, so FakeActivity stays in front.
            activity.progressDialog.dismiss();
            Toast.makeText(activity.getApplicationContext(),e.toString(), Toast.LENGTH_LONG).show();

        }

    }
}
