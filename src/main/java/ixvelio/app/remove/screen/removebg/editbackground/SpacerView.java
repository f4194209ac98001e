/*
 * A FrameLayout whose whole content is the space_8dp layout inflated into it; a null context is
 * rejected by checkNotNullParameter.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import intrinsics.KotlinIntrinsics;
import ixvelio.app.remove.R;

public final class SpacerView extends FrameLayout {
    public SpacerView(Context context) {
        super(context, null);
        KotlinIntrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.space_8dp, this);
    }
}
