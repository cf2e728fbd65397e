package bd.net.sysnet.myflexi;

/**
 * Network-failure callback for the rate table request: closes the spinner and shows the library
 * error text.
 */
class RateTableErrorListener implements com.android.volley.Response.ErrorListener {
    final bd.net.sysnet.myflexi.RateActivity activity;

    RateTableErrorListener(bd.net.sysnet.myflexi.RateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        activity.progressDialog.dismiss();
        android.widget.Toast.makeText(activity.getApplicationContext(), error.toString(), android.widget.Toast.LENGTH_LONG).show();
    }
}
