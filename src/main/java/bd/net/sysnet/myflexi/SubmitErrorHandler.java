package bd.net.sysnet.myflexi;

import android.widget.Toast;

/**
 * Submission network failure: closes the dialog and shows the error text.
 */
class SubmitErrorHandler implements com.android.volley.Response.ErrorListener
{
    final NewRequestFlActivity activity;

    SubmitErrorHandler(NewRequestFlActivity activity)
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
