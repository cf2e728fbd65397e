/*
 * Asks the input method manager to show the keyboard for the profile password input. SHOW_IMPLICIT
 * marks the request as not directly made by the user, so the system may decline it.
 */
package bd.net.sysnet.myflexi;

class ProfileShowKeyboardRunnable implements Runnable {
    final bd.net.sysnet.myflexi.ProfileFocusListener parent;

    ProfileShowKeyboardRunnable(bd.net.sysnet.myflexi.ProfileFocusListener parent) {
        this.parent = parent;
    }


    @Override
    public void run() {
        android.view.inputmethod.InputMethodManager imm =
                (android.view.inputmethod.InputMethodManager) parent.activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(parent.activity.passInput, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
    }
}
