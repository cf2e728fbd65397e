/*
 * Handles a failed Volley request from the bill-pay activity by dismissing its progress dialog and
 * reporting the error's toString text to the user in a long toast.
 */
package bd.net.sysnet.myflexi;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BillPayErrorListener implements Response.ErrorListener {

    final NewRequestBillPayActivity activity;

    BillPayErrorListener(NewRequestBillPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
    }
}
