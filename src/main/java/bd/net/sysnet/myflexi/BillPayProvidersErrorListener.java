/*
 * Handles a failed provider-list request by dismissing the activity's progress dialog and showing
 * the error's text in a long toast.
 */
package bd.net.sysnet.myflexi;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BillPayProvidersErrorListener
    implements Response.ErrorListener {
final NewRequestBillPayActivity activity;

BillPayProvidersErrorListener(NewRequestBillPayActivity paramNewRequestBillPayActivity) {
this.activity = paramNewRequestBillPayActivity;
}

@Override
public void onErrorResponse(VolleyError paramRequestError)
{
// Dismissed first so the dialog does not stay up after the request fails.
activity.progressDialog.dismiss();
Toast.makeText(activity.getApplicationContext(), paramRequestError.toString(), Toast.LENGTH_LONG).show();
}

}
