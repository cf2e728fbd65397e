/*
 * Runs when a logout request from the bill-pay screen succeeds: it closes the progress dialog,
 * restarts at FakeActivity in a fresh task, and empties the MyPref preferences except for the
 * server URL.
 */
package bd.net.sysnet.myflexi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.android.volley.Response;

class BillPayLogoutResponseListener implements Response.Listener {

    final NewRequestBillPayActivity activity;

    BillPayLogoutResponseListener(NewRequestBillPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {

        String logoutResponse = (String) response;
        handleResponse(logoutResponse);
    }

    public void handleResponse(String response) {

        activity.progressDialog.dismiss();

        Intent intent = new Intent(activity, FakeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        SharedPreferences pref = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // clear().commit() empties the file first; the second commit then writes back only
        // KEY_url, so baseUrl survives the logout.
        editor.clear().commit();

        editor.putString("KEY_url", activity.baseUrl).commit();
    }
}
