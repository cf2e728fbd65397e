/*
 * Click handler on the SMS history screen that opens SecondActivity. It passes the user key as an
 * extra and clears the task, so the history screen is not left underneath for Back.
 */
package bd.net.sysnet.myflexi;

import android.content.Intent;
import android.view.View;

//************************ Activity Listener *************************************
class HistorySmsOpenSecondActivityListener implements View.OnClickListener {
    final HistorySMSActivity activity;

    HistorySmsOpenSecondActivityListener(HistorySMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        final Intent intent = new Intent(this.activity, SecondActivity.class);
        intent.putExtra("KEY_userKey", this.activity.userKey);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.activity.startActivity(intent);
    }
}
