/*
 * Volley error callback for the flexi history screen with the same effect as the error listener:
 * the progress dialog is dismissed and the error text is toasted for a long duration.
 */
package bd.net.sysnet.myflexi;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HistoryFlexiFailureListener implements Response.ErrorListener {
    final HistoryFlexiActivity activity;

    HistoryFlexiFailureListener(HistoryFlexiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError requestError) {
        this.activity.progressDialog.dismiss();
        Toast.makeText(this.activity.getApplicationContext(), requestError.toString(), Toast.LENGTH_LONG).show();
    }
}
