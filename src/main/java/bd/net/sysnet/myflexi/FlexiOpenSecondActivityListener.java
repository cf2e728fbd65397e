/*
 * Click handler that opens SecondActivity from NewRequestFlActivity, passing the user key under
 * "KEY_userKey".
 */
package bd.net.sysnet.myflexi;

import android.content.Intent;
import android.view.View;

class FlexiOpenSecondActivityListener implements View.OnClickListener
{
    final NewRequestFlActivity activity;

    FlexiOpenSecondActivityListener(NewRequestFlActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(activity, SecondActivity.class);
        intent.putExtra("KEY_userKey", activity.userKey);
        // CLEAR_TASK with NEW_TASK drops every activity in the current task, so SecondActivity
        // becomes the only screen and Back will not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
