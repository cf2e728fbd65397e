/*
 * Posts a CardShowKeyboardTask to the PIN field on any focus change, gained or lost, so the
 * keyboard request runs after the current event.
 */
package bd.net.sysnet.myflexi;

import android.view.View;

class CardFocusListener
    implements View.OnFocusChangeListener {
final NewRequestCardActivity activity;

CardFocusListener(NewRequestCardActivity paramNewRequestCardActivity) {
this.activity = paramNewRequestCardActivity;
}

@Override
public void onFocusChange(View paramView, boolean paramBoolean)
{
activity.pinInput.post(new CardShowKeyboardTask(this));
}

}
