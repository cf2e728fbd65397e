package bd.net.sysnet.myflexi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.android.volley.Response;


class SmsSessionListener implements Response.Listener {
    final NewRequestSmsActivity activity;
    SmsSessionListener(NewRequestSmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        resetSession((String) response);

    }


    /**
     * Dismisses the progress dialog and restarts at FakeActivity in a fresh task. It then clears
     * every "MyPref" entry and writes back only "KEY_url" from baseUrl, so the server address is
     * kept.
     */
    public void resetSession(String response) {
        activity.progressDialog.dismiss();
        Intent i = new Intent(activity, FakeActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(i);
        SharedPreferences Pref = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = Pref.edit();
        editor.clear().commit();
        editor.putString("KEY_url", activity.baseUrl).commit();
    }
}
