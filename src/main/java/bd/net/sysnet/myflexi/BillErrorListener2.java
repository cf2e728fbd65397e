package bd.net.sysnet.myflexi;

import android.widget.Toast;

/**
 * Network error callback: hides the progress dialog and shows the error text in a toast.
 */
class BillErrorListener2 implements com.android.volley.Response.ErrorListener {
final HistoryBillActivity activity;
    BillErrorListener2(HistoryBillActivity ah) {
    activity = ah;
    }
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
    }
}
