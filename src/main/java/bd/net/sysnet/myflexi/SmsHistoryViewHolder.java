/*
 * Holds the views of one SMS history row, found once by id in the row layout, so that
 * SmsHistoryAdapter can fill them on each bind without searching again.
 */
package bd.net.sysnet.myflexi;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class SmsHistoryViewHolder extends RecyclerView.ViewHolder {

    /**
     * Back reference to the adapter that created this holder.
     */
    final SmsHistoryAdapter adapter;
    public ImageView icon;
    public TextView numberText;
    public TextView costText;
    public TextView messageText;
    public TextView timeText;
    public TextView statusText;

    public SmsHistoryViewHolder(SmsHistoryAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        // Each lookup expects its id in item_row_sms_history; a missing id leaves that field null.
        icon = (ImageView)itemView.findViewById(R.id.image_sms_history);
        numberText = (TextView)itemView.findViewById(R.id.tv_sms_number);
        costText = (TextView)itemView.findViewById(R.id.tv_sms_cost);
        messageText = (TextView)itemView.findViewById(R.id.tv_sms);
        timeText = (TextView)itemView.findViewById(R.id.tv_sms_time);
        statusText = (TextView)itemView.findViewById(R.id.tv_sms_status);
    }
}
