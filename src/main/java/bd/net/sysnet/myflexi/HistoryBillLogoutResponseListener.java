/*
 * Handles the reply to a logout call from HistoryBillActivity by closing the progress dialog,
 * starting FakeActivity as a fresh task, and wiping the stored preferences except for the server
 * url.
 */
package bd.net.sysnet.myflexi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.android.volley.Response;

class HistoryBillLogoutResponseListener implements  Response.Listener {
   final HistoryBillActivity activity;

    HistoryBillLogoutResponseListener(HistoryBillActivity ah) {
    activity = ah;
    }
    @Override
    public void onResponse(Object str) {
        // The raw listener receives an Object; the cast assumes a String body and throws
        // ClassCastException for any other type.
        handleLogout((String) str);
    }
    public void handleLogout(String response) {
        activity.progressDialog.dismiss();
        Intent intent = new Intent(activity, FakeActivity.class);
        // NEW_TASK with CLEAR_TASK drops the existing activities, so back cannot return to the
        // logged-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);

        // wipe stored preferences but keep the server url
        SharedPreferences sharedPreferences = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear().commit();
        // The url comes from activity.baseUrl and is written in a second commit after the clear,
        // so KEY_url is the key left in MyPref.
        editor.putString("KEY_url", activity.baseUrl).commit();
    }
}
