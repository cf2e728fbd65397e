/*
 * Shows the soft keyboard for the EditFocusListener's field, using the input method service of
 * that listener's activity.
 */
package bd.net.sysnet.myflexi;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class FieldShowKeyboardRunnable implements Runnable
{
    final EditFocusListener owner;

    FieldShowKeyboardRunnable(EditFocusListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void run() {
        InputMethodManager mgr = (InputMethodManager) owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not explicitly made by the user, so the system may
        // choose not to show the keyboard.
        mgr.showSoftInput(owner.editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
