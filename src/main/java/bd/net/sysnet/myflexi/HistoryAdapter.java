/*
 * Feeds a RecyclerView with transaction history rows built from FlexiHistoryItem objects.
 * onCreateViewHolder inflates item_row_history into a HistoryHolder, and onBindViewHolder fills
 * it. Binding makes two independent choices: the status code sets the status label, its colours
 * and whether the transaction id and time show, and the type code picks the row's icon. Unknown
 * types draw the first letter of the item's name instead. The list is kept by reference, and a
 * null list yields no rows.
 */
package bd.net.sysnet.myflexi;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amulyakhare.textdrawable.TextDrawable;

import java.util.ArrayList;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryHolder> {

    /**
     * Raw list whose elements must be FlexiHistoryItem, or the cast in onBindViewHolder throws.
     */
    private ArrayList items = new ArrayList<>();
    private Context context;

    public HistoryAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The parent supplies layout params only; RecyclerView attaches the row itself.
        view = (ViewGroup) inflater.inflate(R.layout.item_row_history, parent, false);
        return new HistoryHolder(this, view);
    }

    @Override
    public void onBindViewHolder(HistoryHolder holder, int position) {
        final FlexiHistoryItem historyItem = (FlexiHistoryItem) this.items.get(position);

        final String number = historyItem.getNumber();
        final String amount = historyItem.getAmount();
        final String cost = historyItem.getCost();
        final String balance = historyItem.getBalance();
        final String tId = historyItem.getTId();
        final int status = historyItem.getStatus();
        final int type = historyItem.getType();
        // Used only to build the letter icon.
        final String name = historyItem.getName();
        final String time = historyItem.getTime();

        holder.number.setText(number);
        holder.amount.setText(amount);
        holder.cost.setText(cost);
        holder.balance.setText(balance);

        // Pending (0) and Process (1) hide the id and time and use white text on a coloured
        // background; Failed (2), Cancel (3) and Complete (4) show both with coloured text on
        // white. Holders are recycled, so each branch sets visibility as well as text. For
        // example, a holder last showing a Complete row must hide its id when rebound to a Pending
        // one.
        if(status==0){
            holder.tId.setVisibility(View.GONE);
            holder.time.setVisibility(View.GONE);

            holder.status.setText("Pending");
            holder.status.setTextSize(10);
            holder.status.setTextColor( ContextCompat.getColor(context, R.color.white));
            holder.status.setBackgroundResource(R.color.pending_color);
        }
        if (status==1){
            holder.tId.setVisibility(View.GONE);
            holder.time.setVisibility(View.GONE);

            holder.status.setText("Process");
            holder.status.setTextSize(10);
            holder.status.setTextColor( ContextCompat.getColor(context,R.color.white));
            holder.status.setBackgroundResource(R.color.processed_color);
        }



        if(status==2){
            holder.tId.setVisibility(View.VISIBLE);
            holder.tId.setText(tId);

            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(time);

            holder.status.setText("Failed");
            holder.status.setTextSize(10);
            holder.status.setTextColor( ContextCompat.getColor(context, R.color.failed_color));
            holder.status.setBackgroundResource(R.color.white);
        }
        if (status==3){
            holder.tId.setVisibility(View.VISIBLE);
            holder.tId.setText(tId);

            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(time);

            holder.status.setText("Cancel");
            holder.status.setTextSize(10);
            holder.status.setTextColor( ContextCompat.getColor(context, R.color.canceled_color));
            holder.status.setBackgroundResource(R.color.white);
        }

        if (status==4){
            holder.tId.setVisibility(View.VISIBLE);
            holder.tId.setText(tId);

            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(time);

            holder.status.setText("Complete");
            // Complete is drawn at 11 sp, one size above the other labels.
            holder.status.setTextSize(11);
            holder.status.setTextColor( ContextCompat.getColor(context, R.color.completed_color));
            holder.status.setBackgroundResource(R.color.white);
        }


        // Type is tested separately from status, so every row gets both a status style and an
        // icon. Only exact values match; a type of 16, for example, hits no branch and gets the
        // letter icon. Unlike the dashboard, the title colour is not changed here.
        if(type==1){
            holder.image.setBackgroundResource(R.drawable.button_background_sms);
            holder.image.setImageResource(R.drawable.sms);
        }else if(type==2){
            holder.image.setBackgroundResource(R.drawable.button_background_prepaid);
            holder.image.setImageResource(R.drawable.buycard);

        }
        else if(type==4){
            holder.image.setBackgroundResource(R.drawable.button_background_billpay);
            holder.image.setImageResource(R.drawable.billpay);

        }
        else if(type==8){
            holder.image.setBackgroundResource(R.drawable.button_background_flexi);
            holder.image.setImageResource(R.drawable.flexiload);
        }
        else if(type==32){
            holder.image.setBackgroundResource(R.drawable.button_background_bkash);
            holder.image.setImageResource(R.drawable.bkash);
        }
        else if(type==64){
            holder.image.setBackgroundResource(R.drawable.button_background_dbbl);
            holder.image.setImageResource(R.drawable.dbbl);
        }
        else if(type==128){
            holder.image.setBackgroundResource(R.drawable.button_background_sure);
            holder.image.setImageResource(R.drawable.surecash);
        }
        else if(type==256){
            holder.image.setBackgroundResource(R.drawable.button_background_mobi);
            holder.image.setImageResource(R.drawable.mobicash);
        }

        else{
            // Other services: draw the first letter of the name as the icon
            holder.image.setBackgroundResource(R.drawable.button_background);

            // Needs a non-empty name: an empty one makes substring(0,1) throw
            // StringIndexOutOfBoundsException, and a null one throws NullPointerException. The
            // name is read only on this path, for unmatched types.
            String s = name.substring(0,1);

            // Font size 30 keeps the letter smaller than on the dashboard tiles. buildRect's
            // colour 0 is transparent, so the button_background above shows behind the white
            // upper-case letter.
            TextDrawable drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE)
                    .useFont(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC))
                    .fontSize(30)
                    .bold()
                    .toUpperCase()
                    .endConfig()
                    .buildRect(s,0);

            holder.image.setImageDrawable(drawable);
        }

    }

}
