package bd.net.sysnet.myflexi;

import android.widget.Toast;

/**
 * Network failure for the operator list: closes the dialog and shows the error text.
 */
class OperatorListErrorHandler implements com.android.volley.Response.ErrorListener
{
    final NewRequestCardActivity activity;

    OperatorListErrorHandler(NewRequestCardActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error)
    {
        activity.progressDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
    }
}
