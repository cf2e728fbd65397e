package bd.net.sysnet.myflexi;

import android.widget.Toast;

class LoginErrorListener implements com.android.volley.Response.ErrorListener {

    final MainActivity activity;

    LoginErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, error.toString(), Toast.LENGTH_LONG).show();
    }
}
