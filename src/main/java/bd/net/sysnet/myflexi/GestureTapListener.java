/*
 * Treats every single tap-up as handled, which makes the GestureDetector in
 * RecyclerItemTouchListener report a completed tap.
 */
package bd.net.sysnet.myflexi;

class GestureTapListener extends android.view.GestureDetector.SimpleOnGestureListener {
    final bd.net.sysnet.myflexi.RecyclerItemTouchListener owner;

    GestureTapListener(bd.net.sysnet.myflexi.RecyclerItemTouchListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public boolean onSingleTapUp(android.view.MotionEvent e) {
        return true;
    }
}
