/*
 * Dismisses the SMS details dialog that HistorySmsRowClickListener opened, when its close button
 * is clicked. The dialog is not cancelable, so this is the only way the dialog closes.
 */
package bd.net.sysnet.myflexi;

import android.app.Dialog;
import android.view.View;

//**************************** close details listener ********************************

class SmsDetailsCloseListener implements View.OnClickListener {
    final HistorySmsRowClickListener row;
    final Dialog dialog;

    SmsDetailsCloseListener(HistorySmsRowClickListener row, Dialog dialog) {
        this.row = row;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
