/*
 * Volley error callback for HistoryBillActivity requests that closes the activity's progress
 * dialog and toasts the error text for a long duration.
 */
package bd.net.sysnet.myflexi;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HistoryBillErrorListener implements Response.ErrorListener {
final HistoryBillActivity activity;
    HistoryBillErrorListener(HistoryBillActivity ah) {
    activity = ah;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        // The activity's progressDialog must be non-null here, so the dialog must be created
        // before the request is queued.
        activity.progressDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
    }
}
