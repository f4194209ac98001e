/*
 * One-shot layout listener that hides a minimap image view after the next layout pass of the view
 * it is attached to.
 */
package app.tools.sheet;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.customview.MiniMapImageView;

public final class HideOnLayoutChangeListener implements View.OnLayoutChangeListener {
    /**
     * Picks a branch in onLayoutChange, but both branches do the same thing, so any value behaves
     * the same.
     */
    public final int $r8$classId;
    public final MiniMapImageView f$0;

    public HideOnLayoutChangeListener(MiniMapImageView miniMapImageView, int classId) {
        this.$r8$classId = classId;
        this.f$0 = miniMapImageView;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.$r8$classId) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "view");
                // Removing itself first makes the listener fire exactly once; without this, every
                // later layout pass would hide the minimap again.
                view.removeOnLayoutChangeListener(this);
                // 8 is View.GONE, so the minimap is hidden and also stops taking up layout space.
                this.f$0.setVisibility(8);
                return;
            default:
                Intrinsics.checkNotNullParameter(view, "view");
                view.removeOnLayoutChangeListener(this);
                this.f$0.setVisibility(8);
                return;
        }
    }
}
