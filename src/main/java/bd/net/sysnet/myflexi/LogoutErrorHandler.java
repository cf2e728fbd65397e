package bd.net.sysnet.myflexi;

import android.widget.Toast;

/**
 * Logout failure only reports the error; the user stays logged in.
 */
class LogoutErrorHandler implements com.android.volley.Response.ErrorListener
{
    final NewRequestFlActivity activity;

    LogoutErrorHandler(NewRequestFlActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error)
    {
        activity.progressDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
    }
}
