package bd.net.sysnet.myflexi;

import android.widget.Toast;

/**
 * Network failure for the operator list: closes the dialog and shows the error text.
 */
class OperatorListErrorHandler implements a.b.a.w
{
    final NewRequestCardActivity activity;

    OperatorListErrorHandler(NewRequestCardActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void a(a.b.a.ac error)
    {
        activity.progressDialog.dismiss();
        Toast.makeText(activity.getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
    }
}
