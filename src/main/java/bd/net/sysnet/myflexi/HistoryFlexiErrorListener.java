/*
 * Volley error callback for flexi history requests. It closes the activity's progress dialog and
 * shows the error's string form in a long toast, without touching the list.
 */
package bd.net.sysnet.myflexi;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

//*****************  Error Listener *************************************
class HistoryFlexiErrorListener implements Response.ErrorListener {
    final HistoryFlexiActivity activity;

    HistoryFlexiErrorListener(HistoryFlexiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError requestError) {

        this.activity.progressDialog.dismiss();
        Toast.makeText(this.activity.getApplicationContext(), requestError.toString(), Toast.LENGTH_LONG).show();
    }
}
