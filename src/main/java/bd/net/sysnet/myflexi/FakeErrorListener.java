/*
 * Error callback for FakeActivity requests: dismisses its progress dialog and shows the Volley
 * error text in a long toast.
 */
package bd.net.sysnet.myflexi;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FakeErrorListener
    implements Response.ErrorListener {
final FakeActivity activity;

FakeErrorListener(FakeActivity paramFakeActivity) {
this.activity = paramFakeActivity;
}

@Override
public void onErrorResponse(VolleyError paramRequestError)
{
activity.progressDialog.dismiss();
Toast.makeText(activity.getApplicationContext(), paramRequestError.toString(), Toast.LENGTH_LONG).show();
}

}
