/*
 * Handles the reply to a logout request from the card screen. It does not read the response body:
 * it dismisses the progress dialog, restarts at FakeActivity in a new task and wipes the MyPref
 * preferences.
 */
package bd.net.sysnet.myflexi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.android.volley.Response;

class CardLogoutResponseListener
    implements Response.Listener {
final NewRequestCardActivity activity;

CardLogoutResponseListener(NewRequestCardActivity paramNewRequestCardActivity) {
this.activity = paramNewRequestCardActivity;
}

@Override
public void onResponse(Object paramObject) {
handleLogoutResponse( (String) paramObject);
}

public void handleLogoutResponse(String response)
{
activity.progressDialog.dismiss();
Intent localIntent = new Intent(activity, FakeActivity.class);
// new task, clearing the back stack
localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
activity.startActivity(localIntent);
// wipe stored preferences but keep the server url
SharedPreferences.Editor localEditor = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit();
// The clear is committed before the url is written back, so KEY_url, holding the activity's
// baseUrl, is the only entry left.
localEditor.clear().commit();
localEditor.putString("KEY_url", activity.baseUrl).commit();
}

}
