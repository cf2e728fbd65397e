/*
 * Reports a failed Volley request back to the HistoryBillActivity it was built with, by closing
 * that activity's progress dialog and showing the error's toString text in a long toast.
 */
package bd.net.sysnet.myflexi;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

// Hides the progress dialog and shows the request error.
class BillHistoryErrorListener implements Response.ErrorListener {
    /**
     * Activity whose progressDialog must already exist when the error arrives, because it is
     * dismissed without a null check.
     */
    final HistoryBillActivity activity;
    BillHistoryErrorListener(HistoryBillActivity ah) {
        activity = ah;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
    }
}
