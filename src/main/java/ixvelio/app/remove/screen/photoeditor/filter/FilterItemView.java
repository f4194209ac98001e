/*
 * Shows one filter option as a card with a title, a thumbnail loaded from a file uri, a selection
 * marker, a settings icon and a loading spinner. The setters only store values, and nothing on
 * screen changes until bind copies all of them into the inflated child views. The constructor
 * inflates the layout and throws if any expected child is missing.
 */
package ixvelio.app.remove.screen.photoeditor.filter;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import databinding.EditorFilterItemViewBinding;

import ixvelio.app.remove.R;

public final class FilterItemView extends CardView {
    /**
     * Must be assigned before bind or getItem is called, because both throw while it is still
     * null.
     */
    public FilterItem item;
    public boolean itemSelected;
    public boolean shouldShowSetting;
    public Uri uri;
    public final EditorFilterItemViewBinding binding;
    public OnClickListener clickListener;

    public FilterItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflating into this card attaches the layout's children to it, so the lookups below
        // search this view.
        LayoutInflater.from(context).inflate(R.layout.editor_filter_item_view, (ViewGroup) this);
        // i holds the id currently being looked up, so the exception at the end can name the first
        // child that was not found.
        int i = R.id.image_view;
        ImageView imageView = (ImageView) lh.g_2.i(R.id.image_view, this);
        if (imageView != null) {
            i = R.id.progress;
            ProgressBar progressBar = (ProgressBar) lh.g_2.i(R.id.progress, this);
            if (progressBar != null) {
                i = R.id.selected_view;
                View selectedView = lh.g_2.i(R.id.selected_view, this);
                if (selectedView != null) {
                    i = R.id.setting;
                    ImageView settingView = (ImageView) lh.g_2.i(R.id.setting, this);
                    if (settingView != null) {
                        i = R.id.title;
                        TextView textView = (TextView) lh.g_2.i(R.id.title, this);
                        if (textView != null) {
                            this.binding = new EditorFilterItemViewBinding(this, imageView, progressBar, selectedView, settingView, textView, 2);
                            setCardElevation(getResources().getDimensionPixelSize(R.dimen.elevation_banner));
                            setRadius(getResources().getDimensionPixelSize(R.dimen.radius_6dp));
                            return;
                        }
                    }
                }
            }
        }
        // This is reached only when one lookup returned null; getResourceName turns the id in i
        // into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(i)));
    }

    private final ImageView getSnapPhotoFilterView() {
        ImageView imageView = (ImageView) this.binding.d;
        oh.d_2.m(imageView, "imageView");
        return imageView;
    }

    public final void bind() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Width and height are reset from dimension resources on every bind, replacing the
        // wrap-content params FilterItemViewModel.h creates the view with.
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.editor_filter_option_width);
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.editor_filter_option_height);
        EditorFilterItemViewBinding itemBinding = this.binding;
        TextView textView = (TextView) itemBinding.b;
        FilterItem filterItem = this.item;
        if (filterItem == null) {
            oh.d_2.V("item");
            throw null;
        }
        Context context = getContext();
        oh.d_2.m(context, "getContext(...)");
        filterItem.getClass();
        // The title comes from the item's titleRes, so that field must hold a valid string
        // resource id or getString throws.
        String string = context.getString(filterItem.titleRes);
        oh.d_2.m(string, "getString(...)");
        textView.setText(string);
        // Style 1 is Typeface.BOLD and 0 is Typeface.NORMAL, so only the selected option's title
        // is bold.
        textView.setTypeface(null, this.itemSelected ? 1 : 0);
        // With a null uri the image stays empty, and the spinner below is shown in its place.
        getSnapPhotoFilterView().setImageURI(this.uri);
        textView.setSelected(this.itemSelected);
        View view = itemBinding.f;
        oh.d_2.m(view, "selectedView");
        // 0 is View.VISIBLE and 8 is View.GONE, so the marker takes no space when the option is
        // not selected.
        view.setVisibility(this.itemSelected ? 0 : 8);
        ImageView imageView = (ImageView) itemBinding.g;
        oh.d_2.m(imageView, "setting");
        imageView.setVisibility(this.shouldShowSetting ? 0 : 8);
        ProgressBar progressBar = (ProgressBar) itemBinding.e;
        oh.d_2.m(progressBar, "progress");
        // The thumbnail is still loading while no uri is set
        progressBar.setVisibility(this.uri == null ? 0 : 8);
        // The listener is registered here rather than in setClickListener, so a new listener takes
        // effect only on the next bind.
        setOnClickListener(this.clickListener);
    }

    public final OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final FilterItem getItem() {
        FilterItem filterItem = this.item;
        if (filterItem != null) {
            return filterItem;
        }
        oh.d_2.V("item");
        throw null;
    }

    public final boolean getShouldShowSetting() {
        return this.shouldShowSetting;
    }

    public final Uri getUri() {
        return this.uri;
    }

    public final void setClickListener(OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setItem(FilterItem filterItem) {
        oh.d_2.n(filterItem, "<set-?>");
        this.item = filterItem;
    }

    public final void setItemSelected(boolean selected) {
        this.itemSelected = selected;
    }

    public final void setShouldShowSetting(boolean show) {
        this.shouldShowSetting = show;
    }

    public final void setUri(Uri uri) {
        // Like the other setters, this only stores the value; bind must run before it appears on
        // screen.
        this.uri = uri;
    }
}
