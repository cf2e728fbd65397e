/*
 * Click handler on the flexi history screen that opens SecondActivity. It passes the user key as
 * an extra and clears the task, so Back does not return to the history screen.
 */
package bd.net.sysnet.myflexi;

import android.content.Intent;
import android.view.View;

//************************ Activity Listener *************************************
class OpenSecondActivityListener implements View.OnClickListener{
    final HistoryFlexiActivity activity;

    OpenSecondActivityListener(HistoryFlexiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(this.activity, SecondActivity.class);
        intent.putExtra("KEY_userKey", this.activity.userKey);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.activity.startActivity(intent);
    }
}
