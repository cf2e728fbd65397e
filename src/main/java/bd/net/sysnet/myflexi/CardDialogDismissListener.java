/*
 * Dialog button handler whose onClick does nothing, so this button changes no state on the card
 * activity.
 */
package bd.net.sysnet.myflexi;

import android.content.DialogInterface;

class CardDialogDismissListener
    implements DialogInterface.OnClickListener {
final NewRequestCardActivity activity;

CardDialogDismissListener(NewRequestCardActivity paramNewRequestCardActivity) {
this.activity = paramNewRequestCardActivity;
}

@Override
public void onClick(DialogInterface dialog, int which)
{
}

}
