/*
 * Turns taps on RecyclerView rows into OnItemClickCallback calls. Each touch reaches
 * onInterceptTouchEvent, where a GestureDetector built with GestureTapListener decides whether the
 * event completes a single tap. The two other interface methods are left empty.
 */
package bd.net.sysnet.myflexi;

public class RecyclerItemTouchListener  implements android.support.v7.widget.RecyclerView.OnItemTouchListener{

    private bd.net.sysnet.myflexi.OnItemClickCallback listener;
    /**
     * Fed the intercepted events. With GestureTapListener it returns true on the up event of a
     * single tap.
     */
    android.view.GestureDetector gestureDetector;

    public RecyclerItemTouchListener(android.content.Context context, bd.net.sysnet.myflexi.OnItemClickCallback listener){
        this.listener = listener;
        gestureDetector = new android.view.GestureDetector(context, new bd.net.sysnet.myflexi.GestureTapListener(this));
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {
    }

    @Override
    public void onTouchEvent(android.support.v7.widget.RecyclerView recyclerView, android.view.MotionEvent e) {
    }

    // reports a tap on a child view to the listener without consuming the event
    @Override
    public boolean onInterceptTouchEvent(android.support.v7.widget.RecyclerView view, android.view.MotionEvent e) {
        // The child is looked up at the touch point before the detector is asked. A touch over
        // empty space finds no child, and nothing is reported.
        android.view.View childView = view.findChildViewUnder(e.getX(), e.getY());
        // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1), for example while the
        // adapter is updating, and that value is passed to the callback as is.
        if (childView != null && listener != null && gestureDetector.onTouchEvent(e))
            listener.onItemClick(childView, view.getChildAdapterPosition(childView));
        // Returning false never takes over the gesture, so scrolling and the rows' own touch
        // handling carry on in RecyclerView.
        return false;
    }
}
