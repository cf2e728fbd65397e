/*
 * Runnable posted by BillPayFocusListener that asks the input method service to show the soft
 * keyboard for the activity's PIN field.
 */
package bd.net.sysnet.myflexi;

import android.view.inputmethod.InputMethodManager;

class BillPayShowKeyboardTask
    implements Runnable {
final BillPayFocusListener listener;

BillPayShowKeyboardTask(BillPayFocusListener billPayFocusListener) {
this.listener = billPayFocusListener;
}

@Override
public void run()
{
InputMethodManager localInputMethodManager = (InputMethodManager) listener.activity.getSystemService("input_method");
// SHOW_IMPLICIT marks the request as not made directly by the user.
localInputMethodManager.showSoftInput(listener.activity.pinInput, InputMethodManager.SHOW_IMPLICIT);
}

}
