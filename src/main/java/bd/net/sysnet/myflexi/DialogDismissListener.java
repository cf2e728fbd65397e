/*
 * Click handler that closes the dialog given to its constructor and takes no other action.
 */
package bd.net.sysnet.myflexi;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener
{
    final NewRequestFlActivity activity;
    final Dialog dialog;

    DialogDismissListener(NewRequestFlActivity activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
    }
}
