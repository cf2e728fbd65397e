/*
 * Click handler that leaves the bill-pay screen for SecondActivity, passing the current userKey as
 * the KEY_userKey extra and clearing the existing task so the back stack starts fresh.
 */
package bd.net.sysnet.myflexi;

import android.content.Intent;
import android.view.View;

class BillPayOpenSecondListener implements View.OnClickListener {

    final NewRequestBillPayActivity activity;

    BillPayOpenSecondListener(NewRequestBillPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(activity, SecondActivity.class);
        i.putExtra("KEY_userKey", activity.userKey);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(i);
    }
}
