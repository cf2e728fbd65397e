package bd.net.sysnet.myflexi;

import android.widget.Toast;

/**
 * Closes the progress dialog and shows the error text when a bill pay request fails.
 */
class BillPayErrorListener2
    implements com.android.volley.Response.ErrorListener {
final NewRequestBillPayActivity activity;

BillPayErrorListener2(NewRequestBillPayActivity paramNewRequestBillPayActivity) {
this.activity = paramNewRequestBillPayActivity;
}

@Override
public void onErrorResponse(com.android.volley.VolleyError paramRequestError)
{
activity.progressDialog.dismiss();
Toast.makeText(activity.getApplicationContext(), paramRequestError.toString(), Toast.LENGTH_LONG).show();
}

}
