/*
 * On any focus change, gained or lost, posts a ShowKeyboardRunnable to pinInput so the keyboard
 * request runs after the current event.
 */
package bd.net.sysnet.myflexi;

import android.view.View;

class FocusShowKeyboardListener implements View.OnFocusChangeListener {

    final MainActivity activity;

    FocusShowKeyboardListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasfocus) {

        activity.pinInput.post(new ShowKeyboardRunnable(this));
    }
}
