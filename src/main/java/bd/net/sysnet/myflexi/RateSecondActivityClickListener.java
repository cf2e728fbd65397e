/*
 * Click handler that opens SecondActivity with the user key as KEY_userKey. The NEW_TASK and
 * CLEAR_TASK flags remove the current task, so Back cannot lead back to the rate screen.
 */
package bd.net.sysnet.myflexi;

class RateSecondActivityClickListener implements android.view.View.OnClickListener {
    final bd.net.sysnet.myflexi.RateActivity activity;

    RateSecondActivityClickListener(bd.net.sysnet.myflexi.RateActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(android.view.View view) {
        android.content.Intent intent = new android.content.Intent(activity, bd.net.sysnet.myflexi.SecondActivity.class);
        intent.putExtra("KEY_userKey", activity.userKey);
        intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
