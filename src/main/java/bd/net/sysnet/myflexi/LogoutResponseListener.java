/*
 * After the logout reply, whatever it contains, dismisses the spinner, restarts at FakeActivity in
 * a fresh task, and wipes the MyPref preferences except the server base URL.
 */
package bd.net.sysnet.myflexi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.android.volley.Response;


class LogoutResponseListener implements Response.Listener {
    final HistoryFlexiActivity activity;

    LogoutResponseListener(HistoryFlexiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object result) {
        logout((String) result);
    }

    public void logout(String response) {

        this.activity.progressDialog.dismiss();

        final Intent intent = new Intent(this.activity, FakeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.activity.startActivity(intent);

        // delete tag shared preference
        final SharedPreferences.Editor editor = this.activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit();
        editor.clear().commit();
        // Clearing first and then writing KEY_url back leaves baseUrl as the only stored value, so
        // the server address survives logout.
        editor.putString("KEY_url", this.activity.baseUrl).commit();
    }
}
