/*
 * On any focus change, whether gained or lost, posts a task to the password input's message queue
 * that asks for the soft keyboard.
 */
package bd.net.sysnet.myflexi;

import android.view.View;

class PinFocusListener
        implements View.OnFocusChangeListener {

    final PinActivity activity;

    PinFocusListener(PinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.passInput.post(new PinShowKeyboardRunnable(this));
    }
}
