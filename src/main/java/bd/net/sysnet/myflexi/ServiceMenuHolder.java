/*
 * Holds the title and icon views of one RateAdapter row, looked up once from the inflated layout.
 * It can be constructed only with a RateAdapter, whose reference it keeps.
 */
package bd.net.sysnet.myflexi;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ServiceMenuHolder extends RecyclerView.ViewHolder {

    public TextView title;
    public ImageView image;

    final RateAdapter adapter;

    public ServiceMenuHolder(RateAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.title = (TextView) itemView.findViewById(R.id.title);
        this.image = (ImageView) itemView.findViewById(R.id.image);
    }

}
