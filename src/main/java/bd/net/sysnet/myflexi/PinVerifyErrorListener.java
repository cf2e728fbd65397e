/*
 * Volley error callback for PinActivity's verify request: it dismisses the progress dialog and
 * shows the error's string form in a long toast.
 */
package bd.net.sysnet.myflexi;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PinVerifyErrorListener
        implements Response.ErrorListener {

    final PinActivity activity;

    PinVerifyErrorListener(PinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
    }
}
