/*
 * Dialog button handler that cancels FakeActivity's PIN dialog, forces the soft keyboard hidden
 * and then finishes FakeActivity.
 */
package bd.net.sysnet.myflexi;

import android.content.DialogInterface;
import android.view.WindowManager;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final FakeActivity activity;

    CancelDialogListener(FakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick( DialogInterface dialog, int which) {

        activity.pinDialog.cancel();

        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        activity.finish();
    }
}
