/*
 * Feeds a RecyclerView with service entries from a list of ServiceItem objects, using the
 * item_row_bar layout and a ServiceMenuHolder for each row. Binding sets the title, then picks the
 * icon, icon background and title colour from the service id. Eight ids have dedicated resources,
 * and any other id gets a generic background with the title's upper-cased first letter drawn as
 * the icon. The logic matches DashboardAdapter apart from the layout, holder type and letter size.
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

public class RateAdapter extends RecyclerView.Adapter<ServiceMenuHolder> {

    /**
     * Elements must be ServiceItem. The list is held by reference, so the owner's changes appear
     * only after a notify call.
     */
    private ArrayList items = new ArrayList<>();
    private Context context;

    public RateAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public ServiceMenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The holder expects views with ids title and image in this layout.
        view = (ViewGroup) inflater.inflate(R.layout.item_row_bar, parent, false);
        return new ServiceMenuHolder(this, view);
    }

    @Override
    public void onBindViewHolder(ServiceMenuHolder holder, int position) {
        final ServiceItem menuItem = (ServiceItem) this.items.get(position);

        final String title = menuItem.getTitle();
        final int id = menuItem.getId();

        // Overwrites the image view's layout id with the service id on every bind, so a recycled
        // row carries the id of the item it currently shows.
        holder.image.setId(id);

        holder.title.setText(title);

        // Only exact values match: id 2 gets the prepaid-card icon and colour, while id 3 or 16
        // falls to the letter icon. Each branch sets all three properties, so nothing from a
        // recycled row remains.
        if (id == 1){
            holder.image.setBackgroundResource(R.drawable.button_background_sms);
            holder.image.setImageResource(R.drawable.sms);
            holder.title.setTextColor(ContextCompat.getColor(context, R.color.sms_color));
        }
        else if (id == 2){
            holder.image.setBackgroundResource(R.drawable.button_background_prepaid);
            holder.image.setImageResource(R.drawable.buycard);
            holder.title.setTextColor(ContextCompat.getColor(context, R.color.prepaidcard_color));
        }
        else if (id == 4){
            holder.image.setBackgroundResource(R.drawable.button_background_billpay);
            holder.image.setImageResource(R.drawable.billpay);
            holder.title.setTextColor(ContextCompat.getColor(context, R.color.billpay_color));
        }
        else if (id == 8){
            holder.image.setBackgroundResource(R.drawable.button_background_flexi);
            holder.image.setImageResource(R.drawable.flexiload);
            holder.title.setTextColor(ContextCompat.getColor(context, R.color.flexi_color));
        }
        else if (id == 32){
            holder.image.setBackgroundResource(R.drawable.button_background_bkash);
            holder.image.setImageResource(R.drawable.bkash);
            holder.title.setTextColor(ContextCompat.getColor(context, R.color.bkash_color));
        }
        else if (id == 64){
            holder.image.setBackgroundResource(R.drawable.button_background_dbbl);
            holder.image.setImageResource(R.drawable.dbbl);
            holder.title.setTextColor(ContextCompat.getColor(context, R.color.dbbl_color));
        }
        else if (id == 128){
            holder.image.setBackgroundResource(R.drawable.button_background_sure);
            holder.image.setImageResource(R.drawable.surecash);
            holder.title.setTextColor(ContextCompat.getColor(context, R.color.surecash_color));
        }
        else if (id == 256){
            holder.image.setBackgroundResource(R.drawable.button_background_mobi);
            holder.image.setImageResource(R.drawable.mobicash);
            holder.title.setTextColor(ContextCompat.getColor(context, R.color.mobicash_color));
        }
        else{
            // Other services: draw the first letter of the title as the icon
            holder.image.setBackgroundResource(R.drawable.button_background);

            // Needs a non-empty title, since substring(0,1) throws on an empty string.
            String s = menuItem.getTitle().substring(0,1);

            // The letter is drawn white, bold italic and upper case at size 50. The rectangle
            // colour 0 is transparent, so the background resource set above stays visible.
            TextDrawable drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE)
                    .useFont(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC))
                    .fontSize(50)
                    .bold()
                    .toUpperCase()
                    .endConfig()
                    .buildRect(s,0);

            holder.image.setImageDrawable(drawable);
            holder.title.setTextColor(ContextCompat.getColor(context, R.color.default_color));
        }

    }

}
