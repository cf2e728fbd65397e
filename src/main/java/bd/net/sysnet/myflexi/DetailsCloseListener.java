/*
 * Dismisses the flexi details dialog that HistoryFlexiRowClickListener built, when the dialog's
 * close button is clicked.
 */
package bd.net.sysnet.myflexi;

import android.app.Dialog;
import android.view.View;

class DetailsCloseListener implements View.OnClickListener {
    final HistoryFlexiRowClickListener row;
    final Dialog dialog;

    DetailsCloseListener(HistoryFlexiRowClickListener row, Dialog dialog) {
        this.row = row;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
