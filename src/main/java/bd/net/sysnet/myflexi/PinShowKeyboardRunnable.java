/*
 * Posted by PinFocusListener, this asks the input method manager to show the soft keyboard for the
 * activity's password input, using the SHOW_IMPLICIT flag.
 */
package bd.net.sysnet.myflexi;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class PinShowKeyboardRunnable
        implements Runnable {

    final PinFocusListener listener;

    PinShowKeyboardRunnable(PinFocusListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        InputMethodManager imm =
                (InputMethodManager) listener.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(listener.activity.passInput, InputMethodManager.SHOW_IMPLICIT);
    }
}
