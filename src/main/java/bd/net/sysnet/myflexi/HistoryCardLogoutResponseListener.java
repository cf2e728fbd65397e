package bd.net.sysnet.myflexi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.android.volley.Response;

/**
 * After logout, whatever the response, opens FakeActivity as a fresh task and wipes stored
 * preferences.
 */
class HistoryCardLogoutResponseListener implements Response.Listener {


    final HistoryCardActivity activity;
    HistoryCardLogoutResponseListener(HistoryCardActivity activity){
        super();
        this.activity = activity;
    }


    @Override
    public void onResponse(Object response) {
        String data = (String)response;
        handleLogout(data);
    }
    public void handleLogout(String response){

        activity.progressDialog.dismiss();
        // The launch is queued, not run at once, so the wipe below completes before FakeActivity
        // starts.
        Intent i = new Intent(activity, FakeActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(i);

        SharedPreferences settings = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        //Set reset
        editor.clear().commit();

        // KEY_url is the only key restored, so the stored profile values are gone after this.
        editor.putString("KEY_url", activity.baseUrl).commit();

    }
}
