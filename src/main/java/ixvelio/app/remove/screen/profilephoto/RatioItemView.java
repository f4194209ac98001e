/*
 * A centred text chip for one print-size ratio. It has a rounded selector background, 16 dp
 * horizontal padding and bold small text, and it is clickable and focusable. It stores the ratio,
 * a selected flag and a click listener; nothing in this class updates the text or background when
 * these change.
 */
package ixvelio.app.remove.screen.profilephoto;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import ixvelio.app.remove.R;
import ixvelio.app.remove.data.ProfilePhotoConfig;
import app.util.delay.DimensionUtils;

public final class RatioItemView extends AppCompatTextView {

    public ProfilePhotoConfig.ProfilePhotoRatio item;

    public boolean selected;

    public View.OnClickListener clickListener;

    public RatioItemView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        setBackgroundResource(R.drawable.bg_selector_rounded_gray);
        setPadding(DimensionUtils.dpToPx(16.0f), 0, DimensionUtils.dpToPx(16.0f), 0);
        setTextAppearance(R.style.text_bold_very_small);
        setClickable(true);
        setFocusable(true);
        // 17 is Gravity.CENTER, which centres the text both ways.
        setGravity(17);
    }

    public final View.OnClickListener getClickListener() {
        return clickListener;
    }

    public final ProfilePhotoConfig.ProfilePhotoRatio getItem() {
        ProfilePhotoConfig.ProfilePhotoRatio item = this.item;
        // Reading item before it is set never returns normally: if oh.d_2.V does not throw, throw
        // null raises a NullPointerException.
        if (item == null) {
            oh.d_2.V("item");
            throw null;
        }
        return item;
    }

    public final void setClickListener(View.OnClickListener onclicklistener) {
        this.clickListener = onclicklistener;
    }

    public final void setItem(ProfilePhotoConfig.ProfilePhotoRatio item) {
        oh.d_2.n(item, "<set-?>");
        this.item = item;
    }

    public final boolean getItemSelected() {
        return selected;
    }

    /**
     * Only stores the flag; nothing here redraws the view.
     */
    public final void setItemSelected(boolean selected) {
        this.selected = selected;
    }
}
