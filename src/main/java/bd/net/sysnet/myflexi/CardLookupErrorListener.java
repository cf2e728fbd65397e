package bd.net.sysnet.myflexi;

import android.widget.Toast;

/**
 * Closes the progress dialog and shows the error text when a card request fails.
 */
class CardLookupErrorListener
    implements com.android.volley.Response.ErrorListener {
final NewRequestCardActivity activity;

CardLookupErrorListener(NewRequestCardActivity paramNewRequestCardActivity) {
this.activity = paramNewRequestCardActivity;
}

@Override
public void onErrorResponse(com.android.volley.VolleyError paramRequestError)
{
activity.progressDialog.dismiss();
Toast.makeText(activity.getApplicationContext(), paramRequestError.toString(), Toast.LENGTH_LONG).show();
}

}
