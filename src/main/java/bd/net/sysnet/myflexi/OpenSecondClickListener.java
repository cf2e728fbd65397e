package bd.net.sysnet.myflexi;

import android.content.Intent;
import android.view.View;

/**
 * Opens SecondActivity for the same user and clears the task, so back does not return to the
 * history screen.
 */
class OpenSecondClickListener implements View.OnClickListener {
    final HistoryBillActivity activity;

    OpenSecondClickListener(HistoryBillActivity ah) {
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
