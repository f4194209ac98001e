/*
 * Header row for a home service group. It inflates its layout, binds the title and badge text
 * views, and keeps the HomeServiceItem that the item model assigns and later renders.
 */
package ixvelio.app.remove.screen.home.service;

import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.home.service.model.HomeServiceItem;

import xl.HomeServiceItemBinding;

public final class HomeServiceItemView extends ConstraintLayout {

    public HomeServiceItem item;
    public final HomeServiceItemBinding binding;

    public HomeServiceItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.home_service_item_view, this);
        int i = R.id.title;
        // i is updated before each lookup, so the exception names the first missing view. For
        // example, if title is found but tv_badge is not, the message names tv_badge.
        TextView tvTitle = (TextView) ViewBindings.findChildViewById(this, i);
        if (tvTitle != null) {
            i = R.id.tv_badge;
            TextView tvBadge = (TextView) ViewBindings.findChildViewById(this, i);
            if (tvBadge != null) {
                this.binding = new HomeServiceItemBinding(this, tvTitle, tvBadge);
                return;
            }
        }
        String resourceName = getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Throws if read before setItem; the model sets the item in bind before handlePostBind reads
     * it.
     */
    public final HomeServiceItem getItem() {
        HomeServiceItem item = this.item;
        if (item != null) {
            return item;
        }
        Intrinsics.throwUninitializedPropertyAccessException("item");
        throw null;
    }

    public final void setItem(HomeServiceItem item) {
        Intrinsics.checkNotNullParameter(item, "<set-?>");
        this.item = item;
    }
}
