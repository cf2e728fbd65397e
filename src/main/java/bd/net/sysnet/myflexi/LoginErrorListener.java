/*
 * Volley error callback for MainActivity's login request: it dismisses the progress dialog and
 * shows the error's toString text in a long toast on the activity.
 */
package bd.net.sysnet.myflexi;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LoginErrorListener implements Response.ErrorListener {

    final MainActivity activity;

    LoginErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, error.toString(), Toast.LENGTH_LONG).show();
    }
}
