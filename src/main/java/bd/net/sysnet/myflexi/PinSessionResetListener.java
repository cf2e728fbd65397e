/*
 * On any reply to the session reset request, whatever its content, it restarts at FakeActivity in
 * a cleared task. It then empties the MyPref preferences, keeping only the base URL.
 */
package bd.net.sysnet.myflexi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.android.volley.Response;


class PinSessionResetListener
        implements Response.Listener {

    final PinActivity activity;

    PinSessionResetListener(PinActivity activity) {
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
        // The clear and the put are committed separately on the same editor. The clear removes
        // every key, then KEY_url is written back so the base URL survives the reset.
        ec.clear().commit();
        ec.putString("KEY_url",activity.baseUrl).commit();
    }
}
