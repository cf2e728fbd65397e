/*
 * On any focus change, gained or lost, this posts a runnable to the password input's message
 * queue. The runnable asks for the soft keyboard after the current event finishes.
 */
package bd.net.sysnet.myflexi;

class ProfileFocusListener implements android.view.View.OnFocusChangeListener {
    final bd.net.sysnet.myflexi.ProfileActivity activity;

    ProfileFocusListener(bd.net.sysnet.myflexi.ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(android.view.View v, boolean hasFocus) {
        activity.passInput.post(new bd.net.sysnet.myflexi.ProfileShowKeyboardRunnable(this));
    }
}
