/*
 * Whatever the reply to the session reset request contains, it restarts at FakeActivity in a
 * cleared task. It then empties the MyPref preferences, except that the base URL is written back.
 */
package bd.net.sysnet.myflexi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.android.volley.Response;


class ProfileSessionResetListener
        implements Response.Listener {

    final ProfileActivity activity;

    ProfileSessionResetListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String strResponse = (String) response;
        handleResponse(strResponse);
    }

    public void handleResponse(String response) {
        activity.progressDialog.dismiss();

        Intent myIntent = new Intent(activity, FakeActivity.class);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(myIntent);
        SharedPreferences settings = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor ec = settings.edit();
        // Each step commits on its own. The clear removes every stored key, and then KEY_url is
        // restored from baseUrl so the base URL is kept after the reset.
        ec.clear().commit();
        ec.putString("KEY_url",activity.baseUrl).commit();
    }
}
