/*
 * Click handler that dismisses the Dialog passed at construction; HistoryItemClickListener
 * attaches it to the close button of its bill details dialog.
 */
package bd.net.sysnet.myflexi;

import android.app.Dialog;
import android.view.View;

class DialogCloseClickListener implements  View.OnClickListener{
    final HistoryItemClickListener itemListener;
    final Dialog dialog;
    DialogCloseClickListener(HistoryItemClickListener hl, Dialog dialog) {
        itemListener = hl;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
