/*
 * Smooth scroller that ends a scroll with the target item centered in the visible box instead of
 * aligned to one of its edges.
 */
package app.tools.sheet;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class CenterScrollOffset extends LinearSmoothScroller {

    // Distance that brings the view's center onto the center of the box.
    @Override
    public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // Worked example: a view spanning 100..300 has center 200, and a box spanning 0..1000 has
        // center 500, so the result is 300. Integer division rounds an odd span down, and
        // snapPreference is ignored.
        int viewCenter = (viewEnd - viewStart) / 2 + viewStart;
        int boxCenter = (boxEnd - boxStart) / 2 + boxStart;
        int offset = boxCenter - viewCenter;
        return offset;
    }

    public CenterScrollOffset(Context context) {
        super(context);
    }
}
