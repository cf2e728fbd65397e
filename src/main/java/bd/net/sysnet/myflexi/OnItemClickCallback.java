/*
 * Called with the tapped child view and its adapter position.
 */
package bd.net.sysnet.myflexi;

public interface OnItemClickCallback {
    void onItemClick(android.view.View view, int position);
}
