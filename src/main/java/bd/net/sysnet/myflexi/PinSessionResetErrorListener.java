/*
 * Volley error callback for PinActivity's session reset request: it dismisses the progress dialog
 * and shows the error's text in a long toast.
 */
package bd.net.sysnet.myflexi;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PinSessionResetErrorListener
        implements Response.ErrorListener {

    final PinActivity activity;

    PinSessionResetErrorListener(PinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
    }
}
