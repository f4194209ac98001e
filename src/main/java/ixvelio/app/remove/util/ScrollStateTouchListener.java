/*
 * Watches touches on a RecyclerView without consuming them, and when the list starts a drag it
 * stops the list if the finger has moved more across the scroll axis than along it.
 * onInterceptTouchEvent records the active pointer's down point and its offset on each move.
 * onScrollStateChanged reads those offsets at the change from idle to dragging. It must be added
 * both as an item touch listener and as a scroll listener for the shared fields to fill.
 */
package ixvelio.app.remove.util;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import intrinsics.KotlinIntrinsics;

public final class ScrollStateTouchListener extends RecyclerView.OnScrollListener implements RecyclerView.OnItemTouchListener {
    /**
     * -1 means no pointer yet; findPointerIndex then gives a negative index and moves are ignored.
     */
    public int activePointerId = -1;
    public int deltaX;
    public int deltaY;
    public int downX;
    public int downY;
    /**
     * Last state passed to onScrollStateChanged: 0 idle, 1 dragging, 2 settling.
     */
    public int scrollState;

    /**
     * Left empty because onInterceptTouchEvent always returns false, so the RecyclerView never
     * routes events here.
     */
    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        KotlinIntrinsics.checkNotNullParameter(recyclerView, "rv");
        KotlinIntrinsics.checkNotNullParameter(motionEvent, "e");
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        KotlinIntrinsics.checkNotNullParameter(recyclerView, "rv");
        KotlinIntrinsics.checkNotNullParameter(motionEvent, "e");
        // 0, 2 and 5 are ACTION_DOWN, ACTION_MOVE and ACTION_POINTER_DOWN.
        int maskedAction = motionEvent.getActionMasked();
        if (maskedAction != 0) {
            if (maskedAction != 2) {
                if (maskedAction == 5) {
                    // A second finger going down becomes the active pointer and resets the origin
                    // to where it touched.
                    int pointerIndex = motionEvent.getActionIndex();
                    this.activePointerId = motionEvent.getPointerId(pointerIndex);
                    // Adding 0.5 before the int cast rounds non-negative coordinates to the
                    // nearest pixel: 12.6 becomes 13.
                    this.downX = (int) (motionEvent.getX(pointerIndex) + 0.5f);
                    this.downY = (int) (motionEvent.getY(pointerIndex) + 0.5f);
                }
            } else {
                int index = motionEvent.findPointerIndex(this.activePointerId);
                // Offsets update only while the list is not dragging, so they hold the movement
                // measured up to the start of the drag.
                if (index >= 0 && this.scrollState != 1) {
                    int x = (int) (motionEvent.getX(index) + 0.5f);
                    int y = (int) (motionEvent.getY(index) + 0.5f);
                    this.deltaX = x - this.downX;
                    this.deltaY = y - this.downY;
                }
            }
        } else {
            this.activePointerId = motionEvent.getPointerId(0);
            this.downX = (int) (motionEvent.getX() + 0.5f);
            this.downY = (int) (motionEvent.getY() + 0.5f);
        }
        // Returning false never claims the gesture; the RecyclerView handles every event itself.
        return false;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        KotlinIntrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        int oldScrollState = this.scrollState;
        this.scrollState = newState;
        // Only the change from idle (0) to dragging (1) is checked: in a vertical list, deltaX 30
        // with deltaY 10 stops the list, while deltaY 30 with deltaX 10 scrolls normally.
        if (oldScrollState == 0 && newState == 1) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                // Requiring canScrollHorizontal != canScrollVertical limits the check to lists
                // that scroll along exactly one axis; a two-axis or non-scrolling layout is left
                // alone.
                boolean canScrollHorizontal = layoutManager.canScrollHorizontally();
                boolean canScrollVertical = layoutManager.canScrollVertically();
                // A drag that starts against the list's scroll direction stops the list
                if (canScrollHorizontal != canScrollVertical && (canScrollHorizontal && Math.abs(this.deltaY) > Math.abs(this.deltaX)
                        || canScrollVertical && Math.abs(this.deltaX) > Math.abs(this.deltaY))) {
                    recyclerView.stopScroll();
                }
            }
        }
    }
}
