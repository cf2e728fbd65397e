/*
 * Treats any successful reply to the logout request as a completed logout, without reading its
 * content. It closes the spinner, starts FakeActivity on a cleared task and wipes the stored
 * preferences.
 */
package bd.net.sysnet.myflexi;

import com.android.volley.Response;

class RateLogoutResponseListener implements Response.Listener {
    final bd.net.sysnet.myflexi.RateActivity activity;

    RateLogoutResponseListener(bd.net.sysnet.myflexi.RateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        handleLogoutResponse((String) o);
    }

    public void handleLogoutResponse(String response) {
        activity.progressDialog.dismiss();
        android.content.Intent intent = new android.content.Intent(activity, bd.net.sysnet.myflexi.FakeActivity.class);
        intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The new screen is started before the preferences are reset. The reset still runs here
        // because this method carries on after startActivity returns.
        activity.startActivity(intent);
        //Making user logged out in preference
        android.content.SharedPreferences sharedPreferences = activity.getSharedPreferences("MyPref", android.content.Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
        // clear() followed by putString leaves exactly one entry, KEY_url, so the base URL
        // survives logout. Each commit writes synchronously on the calling thread.
        editor.clear().commit();
        editor.putString("KEY_url", activity.baseUrl).commit();
    }
}
