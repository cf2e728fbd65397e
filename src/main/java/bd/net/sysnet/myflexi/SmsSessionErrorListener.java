package bd.net.sysnet.myflexi;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Shows the network error from the session request and closes the progress dialog.
 */
class SmsSessionErrorListener implements Response.ErrorListener {
    final NewRequestSmsActivity activity;
    SmsSessionErrorListener(NewRequestSmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();

    }
}
