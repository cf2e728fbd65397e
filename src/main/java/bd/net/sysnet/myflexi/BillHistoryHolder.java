/*
 * Caches the views of one bill-history row, looked up once from item_row_bill_history when the
 * holder is created, so BillHistoryAdapter can set them directly each time the holder is reused.
 */
package bd.net.sysnet.myflexi;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class BillHistoryHolder extends RecyclerView.ViewHolder {

    public ImageView image_bl_history;

    public TextView tv_bl_title;

    public TextView tv_bl_amount;

    public TextView tv_bl_cost;

    public TextView tv_bl_bal;

    public TextView tv_bl_t_id;

    public TextView tv_bl_time;

    public TextView tv_bl_status;


    /**
     * The adapter that created this holder.
     */
    final BillHistoryAdapter adapter;

    public BillHistoryHolder(BillHistoryAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        // Field names differ from the layout ids they read; for example, tv_bl_bal reads
        // tv_bill_bal. A missing id leaves the field null, and a view of another type makes the
        // cast throw.
        this.image_bl_history = (ImageView) itemView.findViewById(R.id.image_bill_history);

        this.tv_bl_title = (TextView)itemView.findViewById(R.id.tv_bill_title);

        this.tv_bl_amount = (TextView)itemView.findViewById(R.id.tv_bill_amount);

        this.tv_bl_cost = (TextView)itemView.findViewById(R.id.tv_bill_cost);

        this.tv_bl_bal = (TextView)itemView.findViewById(R.id.tv_bill_bal);

        this.tv_bl_t_id = (TextView)itemView.findViewById(R.id.tv_bill_tId);

        this.tv_bl_time = (TextView)itemView.findViewById(R.id.tv_bill_time);

        this.tv_bl_status = (TextView)itemView.findViewById(R.id.tv_bill_status);

    }

}
