/*
 * Holds the views of one card-history row, found once by id when CardHistoryAdapter creates the
 * holder, so binding can reuse them without further lookups.
 */
package bd.net.sysnet.myflexi;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class CardHistoryHolder extends RecyclerView.ViewHolder {

    public ImageView image;

    public TextView title;

    public TextView amount;

    public TextView cost;

    public TextView balance;

    public TextView sl;

    public TextView time;

    /**
     * The adapter that created this holder.
     */
    final CardHistoryAdapter adapter;

    public CardHistoryHolder(CardHistoryAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        // Each lookup yields null if the inflated layout lacks that id.
        this.image = (ImageView) itemView.findViewById(R.id.image_card_history);

        this.title = (TextView)itemView.findViewById(R.id.tv_title);

        this.amount = (TextView)itemView.findViewById(R.id.tv_amount);

        this.cost = (TextView)itemView.findViewById(R.id.tv_cost);

        this.balance = (TextView)itemView.findViewById(R.id.tv_bal);

        // sl reads tv_sl and is where the adapter writes the PIN line; time reads tv_update_time.
        this.sl = (TextView)itemView.findViewById(R.id.tv_sl);

        this.time = (TextView)itemView.findViewById(R.id.tv_update_time);

    }

}
