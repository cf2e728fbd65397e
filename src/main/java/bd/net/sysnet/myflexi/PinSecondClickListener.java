package bd.net.sysnet.myflexi;

import android.content.Intent;
import android.view.View;

/**
 * Goes back to SecondActivity with the user key, in a cleared task.
 */
class PinSecondClickListener implements View.OnClickListener {
    final PinActivity activity;

    PinSecondClickListener(PinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, SecondActivity.class);
        i.putExtra("KEY_userKey", activity.userKey);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(i);
    }
}
