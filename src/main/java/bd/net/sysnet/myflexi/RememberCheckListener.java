/*
 * Ties the remember-password box to the remember-username box: it ignores which box fired and
 * reads saveUsernameBox directly, enabling the password box when checked and unchecking and
 * disabling it when not.
 */
package bd.net.sysnet.myflexi;

import android.widget.CompoundButton;

class RememberCheckListener implements CompoundButton.OnCheckedChangeListener {
    
    final MainActivity activity;

    RememberCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (activity.saveUsernameBox.isChecked()) {
            activity.savePasswordBox.setEnabled(true);
        }
        if (!activity.saveUsernameBox.isChecked()) {
            activity.savePasswordBox.setChecked(false);
            activity.savePasswordBox.setEnabled(false);
        }
    }
}
