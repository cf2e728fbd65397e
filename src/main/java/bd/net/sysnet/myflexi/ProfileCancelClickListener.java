/*
 * Cancel-button handler for the profile dialog. It closes the activity's dialog, then sets the
 * window to keep the soft keyboard hidden afterwards.
 */
package bd.net.sysnet.myflexi;

class ProfileCancelClickListener implements android.content.DialogInterface.OnClickListener {
    final bd.net.sysnet.myflexi.ProfileActivity activity;

    ProfileCancelClickListener(bd.net.sysnet.myflexi.ProfileActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        activity.dialog.cancel();
        activity.getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
}
