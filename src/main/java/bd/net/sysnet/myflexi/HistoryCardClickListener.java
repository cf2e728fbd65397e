/*
 * Click handler that leaves HistoryCardActivity for SecondActivity, passing the activity's user
 * key as KEY_userKey and clearing the back stack so the new screen starts a fresh task.
 */
package bd.net.sysnet.myflexi;

import android.content.Intent;
import android.view.View;

class HistoryCardClickListener implements  View.OnClickListener{
    final HistoryCardActivity activity;
    HistoryCardClickListener(HistoryCardActivity ah) {
    activity = ah;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SecondActivity.class);
        intent.putExtra(("KEY_userKey"), activity.userKey);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
