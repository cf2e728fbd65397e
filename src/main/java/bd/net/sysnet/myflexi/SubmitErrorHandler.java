/*
 * Handles a failed submit call from NewRequestFlActivity by closing its progress dialog and
 * showing the Volley error text in a long toast, leaving the form open.
 */
package bd.net.sysnet.myflexi;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SubmitErrorHandler implements Response.ErrorListener
{
    final NewRequestFlActivity activity;

    SubmitErrorHandler(NewRequestFlActivity activity)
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
