/*
 * Error callback for a card-screen request: closes the progress dialog and shows the Volley
 * error's string form in a long toast.
 */
package bd.net.sysnet.myflexi;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CardLookupErrorListener
    implements Response.ErrorListener {
final NewRequestCardActivity activity;

CardLookupErrorListener(NewRequestCardActivity paramNewRequestCardActivity) {
this.activity = paramNewRequestCardActivity;
}

@Override
public void onErrorResponse(VolleyError paramRequestError)
{
// The dialog is closed first so it does not stay up after the failure.
activity.progressDialog.dismiss();
Toast.makeText(activity.getApplicationContext(), paramRequestError.toString(), Toast.LENGTH_LONG).show();
}

}
