/*
 * Completes a logout from SecondActivity. Whatever the server replies, it closes the progress
 * dialog, restarts FakeActivity in a cleared task and wipes the MyPref preferences except for the
 * base URL.
 */
package bd.net.sysnet.myflexi;

import android.content.Intent;
import android.content.SharedPreferences;

import com.android.volley.Response;


class DashboardLogoutResponseListener implements Response.Listener {

    final SecondActivity activity;

    DashboardLogoutResponseListener(SecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {

        String logoutResponse = (String) response;
        handleLogout(logoutResponse);
    }

    public void handleLogout(String response){

        activity.progressDialog.dismiss();

        Intent restartIntent = new Intent(activity,FakeActivity.class);
        restartIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(restartIntent);

        SharedPreferences sPref = activity.getSharedPreferences("MyPref", activity.MODE_PRIVATE);
        SharedPreferences.Editor pEditor = sPref.edit();
        // Clearing and then putting KEY_url back keeps only the server address, so FakeActivity
        // can still reach the server after the wipe.
        pEditor.clear().commit();
        pEditor.putString("KEY_url", activity.baseUrl).commit();
    }
}
