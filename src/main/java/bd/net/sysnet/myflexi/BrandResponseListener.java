/*
 * Handles the brand lookup made by FakeActivity. The reply is parsed as plain JSON with no
 * decryption; on success 1 it stores brand, logo and enc_key, shows the brand, saves the full and
 * shortened brand in MyPref, then either shows the PIN dialog when both saved login name and
 * password are non-empty or opens MainActivity and finishes. Any other success value, or a JSON
 * error, ends in a "Server not responding." toast.
 */
package bd.net.sysnet.myflexi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class BrandResponseListener implements Response.Listener {

    final FakeActivity activity;

    BrandResponseListener(FakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {

        String brandResponse = (String) response;
        handleResponse(brandResponse);
    }

    public void  handleResponse(String response) {

        activity.progressDialog.dismiss();
        try {

            JSONObject resJSON = new JSONObject(response);
            int success = resJSON.getInt("success");
            Intent i;

            if (success == 1) {
                activity.fullBrandName = resJSON.getString("brand");
                activity.logo = resJSON.getString("logo");

                // enc_key goes into a static field on FakeActivity, so it outlives this activity
                // instance and is visible through FakeActivity.currentToken.
                FakeActivity.currentToken = resJSON.getString("enc_key");
                activity.comNameView.setText(activity.fullBrandName);
                // short brand keeps at most the first 13 characters
                if (activity.fullBrandName.length() < 13) {
                    activity.brand = activity.fullBrandName;
                } else {
                    // A 20-character name gives substring(0, 13), characters 0 through 12; a
                    // 12-character name takes the branch above unchanged, and one of exactly 13
                    // ends here yet stays whole.
                    activity.brand = activity.fullBrandName.substring(0, 13);
                }

                SharedPreferences pref = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("KEY_fullBrand", activity.fullBrandName);
                editor.putString("KEY_brand", activity.brand);
                editor.commit();

                // Null and empty are handled alike: either value missing or empty sends the user
                // to MainActivity instead of the PIN dialog.
                if (activity.loginName !=null  && activity.savedPassword !=null) {
                    if (!activity.loginName.isEmpty() && !activity.savedPassword.isEmpty()) {
                        activity.showPinDialog();
                    } else {
                        i = new Intent(activity, MainActivity.class);
                        activity.startActivity(i);
                        activity.finish();
                    }
                }else {
                    i = new Intent(activity, MainActivity.class);
                    activity.startActivity(i);
                    activity.finish();
                }
            } else {
                Toast.makeText(activity.getApplicationContext(), "Server not responding.", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            activity.progressDialog.dismiss();
            e.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), "Server not responding.", Toast.LENGTH_LONG).show();
        }
    }
}
