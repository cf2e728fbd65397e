/*
 * Volley error callback for the PIN options request: it dismisses the activity's progress dialog
 * and shows the error's string form in a long toast.
 */
package bd.net.sysnet.myflexi;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PinOptionsErrorListener
        implements Response.ErrorListener {

    final PinActivity activity;

    PinOptionsErrorListener(PinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
    }
}
