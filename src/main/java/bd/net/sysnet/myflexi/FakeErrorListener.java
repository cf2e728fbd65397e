package bd.net.sysnet.myflexi;

import android.widget.Toast;

/**
 * Closes the progress dialog and shows the error text.
 */
class FakeErrorListener
    implements com.android.volley.Response.ErrorListener {
final FakeActivity activity;

FakeErrorListener(FakeActivity paramFakeActivity) {
this.activity = paramFakeActivity;
}

@Override
public void onErrorResponse(com.android.volley.VolleyError paramRequestError)
{
activity.progressDialog.dismiss();
Toast.makeText(activity.getApplicationContext(), paramRequestError.toString(), Toast.LENGTH_LONG).show();
}

}
