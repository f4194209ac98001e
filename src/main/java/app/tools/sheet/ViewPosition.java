package app.tools.sheet;

import android.view.View;
import android.view.ViewGroup;

/** Where a sliding view hides: BOTTOM moves it down past the bottom edge, by its height and bottom margin. */
public enum ViewPosition {
    BOTTOM(Axis.Y);

    public final Axis axis;

    ViewPosition(Axis axis) {
        this.axis = axis;
    }

    /** The translation that puts the view just out of sight. */
    public float hiddenOffset(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int margin = params instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) params).bottomMargin : 0;
        return view.getHeight() + margin;
    }
}
