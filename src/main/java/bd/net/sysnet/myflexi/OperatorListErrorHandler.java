/*
 * Handles a failed operator-list request for NewRequestCardActivity by closing its progress dialog
 * and showing the Volley error text in a long toast.
 */
package bd.net.sysnet.myflexi;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class OperatorListErrorHandler implements Response.ErrorListener
{
    final NewRequestCardActivity activity;

    OperatorListErrorHandler(NewRequestCardActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        activity.progressDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
    }
}
