/*
 * Asks the input method manager to show the soft keyboard for MainActivity's pinInput;
 * SHOW_IMPLICIT marks the request as not made directly by the user, so the system may decline it.
 */
package bd.net.sysnet.myflexi;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {

    final FocusShowKeyboardListener listener;

    ShowKeyboardRunnable(FocusShowKeyboardListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager)listener.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(listener.activity.pinInput, InputMethodManager.SHOW_IMPLICIT);
    }
}
