/*
 * Confirm button of a dialog in NewRequestFlActivity: stores the typed PIN when one is required,
 * closes the dialog and then calls submitRequest.
 */
package bd.net.sysnet.myflexi;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

class ConfirmDialogClickListener implements View.OnClickListener
{
    final NewRequestFlActivity activity;
    final EditText editText;
    final Dialog dialog;

    ConfirmDialogClickListener(NewRequestFlActivity activity, EditText editText, Dialog dialog)
    {
        this.activity = activity;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        // Only a pinRequired of 1 copies the text; otherwise pin keeps whatever value it already
        // had.
        if (activity.pinRequired == 1) {
            activity.pin = editText.getText().toString();
        }
        dialog.dismiss();
        activity.submitRequest();
    }
}
