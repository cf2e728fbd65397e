/*
 * Handles a failed logout call from NewRequestFlActivity by closing its progress dialog and
 * showing the Volley error text in a long toast, without leaving the screen.
 */
package bd.net.sysnet.myflexi;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LogoutErrorHandler implements Response.ErrorListener
{
    final NewRequestFlActivity activity;

    LogoutErrorHandler(NewRequestFlActivity activity)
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
