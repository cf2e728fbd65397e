package bd.net.sysnet.myflexi;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Network-failure callback for the rate screen's logout: closes the spinner and shows the library error
 * text.
 */
class RateLogoutErrorListener implements Response.ErrorListener {
    final bd.net.sysnet.myflexi.RateActivity activity;

    RateLogoutErrorListener(bd.net.sysnet.myflexi.RateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The spinner is dismissed first so it never stays up after a failed logout. The
        // preferences are left as they were, and no other screen is started.
        activity.progressDialog.dismiss();
        android.widget.Toast.makeText(activity.getApplicationContext(), error.toString(), android.widget.Toast.LENGTH_LONG).show();
    }
}
