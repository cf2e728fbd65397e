/*
 * Holds the title and icon views of one dashboard tile, looked up once in the constructor so
 * DashboardAdapter can set them on every bind, and keeps a reference to that adapter.
 */
package bd.net.sysnet.myflexi;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class DashboardHolder extends RecyclerView.ViewHolder {

    public TextView title;
    public ImageView image;

    final DashboardAdapter adapter;

    public DashboardHolder(DashboardAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.title = (TextView) itemView.findViewById(R.id.title);
        this.image = (ImageView) itemView.findViewById(R.id.image);

    }

}
