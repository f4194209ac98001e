/*
 * Card for one use case inside a carousel. It inflates its layout, requires the icon_pro,
 * image_view and title children, and wraps them in a binding. It then flattens the card and rounds
 * its corners. It also keeps the HomeServiceUseCaseItem and click listener assigned from outside.
 */
package ixvelio.app.remove.screen.home.service;

import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import util.AppUtils;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.home.service.model.HomeServiceUseCaseItem;

import xl.EditorItemViewBinding;

public final class HomeServiceUseCaseItemView extends CardView {

    public HomeServiceUseCaseItem item;
    public View.OnClickListener clickListener;
    public final EditorItemViewBinding binding;

    public HomeServiceUseCaseItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.home_service_usecase_item_view, this);
        // Each lookup overwrites i first, so a missing child is reported by its own resource name
        // in the exception.
        int i = R.id.icon_pro;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(this, i);
        if (imageView != null) {
            i = R.id.image_view;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(this, i);
            if (imageView2 != null) {
                i = R.id.title;
                TextView titleView = (TextView) ViewBindings.findChildViewById(this, i);
                if (titleView != null) {
                    this.binding = new EditorItemViewBinding(this, imageView, imageView2, titleView);
                    // Card styling is applied only after all three children are found; zero
                    // elevation removes the shadow, and the radius is 8 dp converted to pixels for
                    // this context.
                    setCardElevation(0.0F);
                    setRadius(AppUtils.dpToPx(8.0F, context));
                    return;
                }
            }
        }
        String resourceName = getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final View.OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * Throws if read before setItem, unlike the click listener, which may be null.
     */
    public final HomeServiceUseCaseItem getItem() {
        HomeServiceUseCaseItem item = this.item;
        if (item != null) {
            return item;
        }
        Intrinsics.throwUninitializedPropertyAccessException("item");
        throw null;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setItem(HomeServiceUseCaseItem item) {
        Intrinsics.checkNotNullParameter(item, "<set-?>");
        this.item = item;
    }
}
