/*
 * Feeds a RecyclerView with the dashboard's service tiles, one per ServiceItem. Each tile is
 * inflated from item_row_dashboard into a DashboardHolder and gets the item's title, then an icon,
 * icon background and title colour chosen by the item's id. Eight ids have their own drawable and
 * colour; any other id gets a generic background with the title's first letter drawn as the icon.
 * The list is held by reference, and a null list shows no tiles.
 */
package bd.net.sysnet.myflexi;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.amulyakhare.textdrawable.TextDrawable;

import java.util.ArrayList;

public class DashboardAdapter extends RecyclerView.Adapter<DashboardHolder> {

    /**
     * Raw list whose elements must be ServiceItem, or the cast in onBindViewHolder throws.
     */
    private ArrayList items = new ArrayList<>();
    private Context context;

    public DashboardAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list means zero tiles.
        return items != null ? items.size() : 0;
    }

    @Override
    public DashboardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        view = (ViewGroup) inflater.inflate(R.layout.item_row_dashboard, parent, false);
        return new DashboardHolder(this, view);
    }

    @Override
    public void onBindViewHolder(DashboardHolder holder, int position) {
        final ServiceItem newMenuItem = (ServiceItem) this.items.get(position);

        final String title = newMenuItem.getTitle();
        final int id = newMenuItem.getId();

        // Replaces the image view's layout id with the service id. The holder already holds the
        // view's reference, so later binds still reach it, and the id changes again whenever the
        // holder is rebound to another item.
        holder.image.setId(id);


        holder.title.setText(title);

        // The chain matches exact values only, so an id such as 3 or 16 matches no branch and
        // falls to the letter icon. Every branch sets the background, image and title colour, so a
        // recycled tile never keeps another service's look.
        if (id == 1){
            holder.image.setBackgroundResource(R.drawable.button_background_sms);
            holder.image.setImageResource(R.drawable.sms);
            holder.title.setTextColor( ContextCompat.getColor(context, R.color.sms_color));

        }else if (id == 2){
            holder.image.setBackgroundResource(R.drawable.button_background_prepaid);
            holder.image.setImageResource(R.drawable.buycard);
            holder.title.setTextColor( ContextCompat.getColor(context, R.color.prepaidcard_color));

        }
        else if(id == 4){
            holder.image.setBackgroundResource(R.drawable.button_background_billpay);
            holder.image.setImageResource(R.drawable.billpay);
            holder.title.setTextColor( ContextCompat.getColor(context, R.color.billpay_color));

        }
        else if(id == 8){
            holder.image.setBackgroundResource(R.drawable.button_background_flexi);
            holder.image.setImageResource(R.drawable.flexiload);
            holder.title.setTextColor( ContextCompat.getColor(context, R.color.flexi_color));

        }

        else if (id == 32){
            holder.image.setBackgroundResource(R.drawable.button_background_bkash);
            holder.image.setImageResource(R.drawable.bkash);
            holder.title.setTextColor( ContextCompat.getColor(context, R.color.bkash_color));

        }
        else if (id == 64){
            holder.image.setBackgroundResource(R.drawable.button_background_dbbl);
            holder.image.setImageResource(R.drawable.dbbl);
            holder.title.setTextColor( ContextCompat.getColor(context, R.color.dbbl_color));

        }
        else if (id == 128){
            holder.image.setBackgroundResource(R.drawable.button_background_sure);
            holder.image.setImageResource(R.drawable.surecash);
            holder.title.setTextColor( ContextCompat.getColor(context, R.color.surecash_color));

        }
        else if (id == 256){
            holder.image.setBackgroundResource(R.drawable.button_background_mobi);
            holder.image.setImageResource(R.drawable.mobicash);
            holder.title.setTextColor( ContextCompat.getColor(context, R.color.mobicash_color));

        }

        else{
            // Other services: draw the first letter of the title as the icon
            holder.image.setBackgroundResource(R.drawable.button_background);

            // Needs a non-empty title: substring(0,1) throws StringIndexOutOfBoundsException on an
            // empty string, and a null title throws NullPointerException.
            String s = newMenuItem.getTitle().substring(0,1);

            // With toUpperCase, a title such as "recharge" is drawn as "R" in bold italic white at
            // font size 60. buildRect's colour 0 is fully transparent, so the button_background
            // set above shows behind the letter.
            TextDrawable drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE)
                    .useFont(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC))
                    .fontSize(60)
                    .bold()
                    .toUpperCase()
                    .endConfig()
                    .buildRect(s,0);

            holder.image.setImageDrawable(drawable);
            holder.title.setTextColor( ContextCompat.getColor(context, R.color.default_color));
        }

    }

}
