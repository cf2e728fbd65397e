/*
 * Shows a details dialog when an SMS history row is tapped. The position indexes the parallel
 * arrays that HistorySmsResponseListener filled on HistorySMSActivity, which this listener reaches
 * through its parent. Sender, receiver, text, cost, send time and IP are copied straight into the
 * dialog, and the status code sets a label and colour. Back and outside taps cannot cancel the
 * dialog; only its close button, through SmsDetailsCloseListener, dismisses it.
 */
package bd.net.sysnet.myflexi;

import android.app.Dialog;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

//**************************** Recyclerview Listener ********************************
class HistorySmsRowClickListener implements OnItemClickCallback {
    final HistorySmsResponseListener parent;

    HistorySmsRowClickListener(HistorySmsResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(View v, int position) {

        final Dialog dialog = new Dialog(this.parent.activity);

        // Without title bar
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature has to come before setContentView, because Android throws if a
        // window feature is requested after content is added.
        dialog.setContentView(R.layout.dialog_details_sms);
        this.parent.activity.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The dialog is not cancelable, so Back and outside taps leave it open.
        dialog.setCancelable(false);

        // show dialog on screen
        dialog.show();

        // set layout width height
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // The attributes are adjusted after show(), starting from the window's current values, so
        // the dialog spans the full width while its height wraps the content.
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        final TextView senderTv = (TextView) dialog.findViewById(R.id.tv_sms_sender);
        final TextView receiverTv = (TextView) dialog.findViewById(R.id.tv_sms_receiver);
        final TextView smsTv = (TextView) dialog.findViewById(R.id.tv_sms);
        final TextView costTv = (TextView) dialog.findViewById(R.id.tv_sms_cost);
        final TextView statusTv = (TextView) dialog.findViewById(R.id.tv_sms_status);
        final TextView dateTv = (TextView) dialog.findViewById(R.id.tv_sms_date);
        final TextView ipTv = (TextView) dialog.findViewById(R.id.tv_sms_ip);

        final Button close = (Button) dialog.findViewById(R.id.btn_sms_close);

        // position has to lie within the arrays filled by the response loop. historyNames holds
        // each row's sender_id and historyDates its send_time.
        senderTv.setText(this.parent.activity.historyNames[position]);
        receiverTv.setText(this.parent.activity.historyNumbers[position]);
        smsTv.setText(this.parent.activity.historyMessages[position]);
        costTv.setText(this.parent.activity.historyCosts[position]);
        dateTv.setText(this.parent.activity.historyDates[position]);
        ipTv.setText(this.parent.activity.historyIps[position]);

        // historyStatuses holds the status code. Codes 0 to 4 get a label and color, and others keep
        // the layout default.
        if (this.parent.activity.historyStatuses[position] == 0) {
            statusTv.setText("Pending");
            statusTv.setTextColor(ContextCompat.getColor(this.parent.activity, R.color.pending_color));
        }

        if (this.parent.activity.historyStatuses[position] == 1) {
            statusTv.setText("Process");
            statusTv.setTextColor(ContextCompat.getColor(this.parent.activity, R.color.processed_color));
        }

        if (this.parent.activity.historyStatuses[position] == 2) {
            statusTv.setText("Failed");
            statusTv.setTextColor(ContextCompat.getColor(this.parent.activity, R.color.failed_color));
        }

        if (this.parent.activity.historyStatuses[position] == 3) {
            statusTv.setText("Cancel");
            statusTv.setTextColor(ContextCompat.getColor(this.parent.activity, R.color.canceled_color));
        }

        if (this.parent.activity.historyStatuses[position] == 4) {
            statusTv.setText("Complete");
            statusTv.setTextColor(ContextCompat.getColor(this.parent.activity, R.color.completed_color));
        }

        // The close listener holds this dialog instance, so the button dismisses exactly the
        // dialog opened by this tap.
        close.setOnClickListener(new SmsDetailsCloseListener(this, dialog));
    }
}
