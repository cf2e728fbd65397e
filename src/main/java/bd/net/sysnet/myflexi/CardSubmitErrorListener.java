package bd.net.sysnet.myflexi;

import android.widget.Toast;

/**
 * Closes the progress dialog and shows the error text when a card submit fails.
 */
class CardSubmitErrorListener
    implements com.android.volley.Response.ErrorListener {
final NewRequestCardActivity activity;

CardSubmitErrorListener(NewRequestCardActivity paramNewRequestCardActivity) {
this.activity = paramNewRequestCardActivity;
}

@Override
public void onErrorResponse(com.android.volley.VolleyError paramRequestError)
{
activity.progressDialog.dismiss();
Toast.makeText(activity.getApplicationContext(), paramRequestError.toString(), Toast.LENGTH_LONG).show();
}

}
