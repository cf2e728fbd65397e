/*
 * Completes a logout for NewRequestFlActivity: closes the progress dialog, starts FakeActivity in
 * a cleared task and wipes the "MyPref" preferences except the base URL.
 */
package bd.net.sysnet.myflexi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.android.volley.Response;

class LogoutResponseHandler implements Response.Listener<String>
{
    final NewRequestFlActivity activity;

    LogoutResponseHandler(NewRequestFlActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(String message)
    {
        activity.progressDialog.dismiss();

        // The reply body is not read, so any successful HTTP response counts as a completed
        // logout.
        Intent intent = new Intent(activity, FakeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);

        SharedPreferences mapApps = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=mapApps.edit();
        // clear removes every stored key, then KEY_url is written back from baseUrl so the server
        // address survives the logout.
        editor.clear().commit();
        editor.putString("KEY_url", activity.baseUrl).commit();
    }
}
