package bd.net.sysnet.myflexi;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Shows the network error from the SMS submit and closes the progress dialog; the user stays on
 * the form.
 */
class SmsSubmitErrorListener implements Response.ErrorListener {
    final NewRequestSmsActivity activity;
    SmsSubmitErrorListener(NewRequestSmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();

    }
}
