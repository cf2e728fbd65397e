/*
 * Dismisses the given card details dialog when its close button is clicked; that dialog has
 * cancelling off, so this click is what closes it.
 */
package bd.net.sysnet.myflexi;

import android.app.Dialog;
import android.view.View;

class DialogCloseListener implements View.OnClickListener {

    final CardDetailsClickListener cardDetailsListener;
    final Dialog dialog;
    DialogCloseListener(CardDetailsClickListener cardDetailsListener, Dialog dialog){
        super();
        this.cardDetailsListener = cardDetailsListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
