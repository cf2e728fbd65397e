/*
 * Handles a failed history request by dismissing the activity's progress dialog and showing the
 * Volley error text in a long toast.
 */
package bd.net.sysnet.myflexi;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HistoryErrorListener implements Response.ErrorListener {

    final HistoryCardActivity activity;
    HistoryErrorListener(HistoryCardActivity activity){
        super();
        this.activity = activity;
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        // Dismissing first means the spinner does not stay on screen after a failure.
        activity.progressDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
    }
}
