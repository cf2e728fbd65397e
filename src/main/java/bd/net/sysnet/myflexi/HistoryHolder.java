/*
 * Caches the eight views of one history row, found once by id from item_row_history in the
 * constructor, so HistoryAdapter can write status, icon and amounts on each bind without further
 * lookups.
 */
package bd.net.sysnet.myflexi;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class HistoryHolder extends RecyclerView.ViewHolder {

    public ImageView image;

    public TextView number;

    public TextView amount;

    public TextView cost;

    public TextView balance;

    public TextView tId;

    public TextView time;

    public TextView status;

    /**
     * The adapter that created this holder.
     */
    final HistoryAdapter adapter;

    public HistoryHolder(HistoryAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        this.image = (ImageView) itemView.findViewById(R.id.image_history);

        this.number = (TextView)itemView.findViewById(R.id.tv_number);

        this.amount = (TextView)itemView.findViewById(R.id.tv_amount);

        this.cost = (TextView)itemView.findViewById(R.id.tv_cost);

        this.balance = (TextView)itemView.findViewById(R.id.tv_bal);

        // tId and time are the two views the adapter hides for pending and in-process rows and
        // shows for the other statuses.
        this.tId = (TextView)itemView.findViewById(R.id.tv_tId);

        this.time = (TextView)itemView.findViewById(R.id.tv_time);

        this.status = (TextView)itemView.findViewById(R.id.tv_status);

    }

}
