/*
 * Volley error callback for the card history request. It dismisses the activity's progress dialog
 * so the screen is not left blocked, then shows the error's text in a long toast.
 */
package bd.net.sysnet.myflexi;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

//***************** Request Error Listenner ****************************

class HistoryCardErrorListener implements Response.ErrorListener {
    final HistoryCardActivity activity;

    HistoryCardErrorListener(HistoryCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError requestError) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), requestError.toString(), Toast.LENGTH_LONG).show();

    }
}
