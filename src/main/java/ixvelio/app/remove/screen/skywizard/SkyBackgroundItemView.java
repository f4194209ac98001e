/*
 * A card view that shows one sky background choice: its thumbnail, name, selection marker, filter
 * icon and spinning loading icon. The setters only store the background, the selected and loading
 * flags and the click listener. The screen changes only when bind() copies them into the child
 * views, which SkyBackgroundItemViewModel.handlePostBind does after its own bind has called the
 * setters. The constructor throws unless all five child views are found in the inflated layout.
 */
package ixvelio.app.remove.screen.skywizard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;

import ixvelio.app.remove.R;
import ixvelio.app.remove.data.PhotoBackground;

import bindings.ItemViewBinding;
import app.remove.tasks.RestorationActions;

public final class SkyBackgroundItemView extends CardView {

  public final ItemViewBinding binding;

  public final ui.k_2 loadingAnimation;

  public PhotoBackground photoBackground;
  public boolean itemSelected;
  public boolean loading;

  public OnClickListener clickListener;

  public SkyBackgroundItemView(Context context, AttributeSet attrs) {
    super(context, attrs);

    LayoutInflater.from(context).inflate(R.layout.sky_background_item_view, this);
    // Tracks which child view is being looked up, for the error message below
    int missingId = R.id.filter;
    // Each lookup is nested inside the previous one's success, so the first missing view stops the
    // chain.
    ImageView filter = (ImageView) lh.g_2.i(R.id.filter, this);
    if (filter != null) {
      missingId = R.id.image_view;
      ShapeableImageView imageView = (ShapeableImageView) lh.g_2.i(R.id.image_view, this);
      if (imageView != null) {
        missingId = R.id.loading;
        ImageView loadingIcon = (ImageView) lh.g_2.i(R.id.loading, this);
        if (loadingIcon != null) {
          missingId = R.id.selected_view;
          View selectedView = lh.g_2.i(R.id.selected_view, this);
          if (selectedView != null) {
            missingId = R.id.title;
            TextView title = (TextView) lh.g_2.i(R.id.title, this);
            if (title != null) {
              binding = new ItemViewBinding(this, filter, imageView, loadingIcon, selectedView, title, 5);

              loadingAnimation = new ui.k_2(RestorationActions.CREATE_LOADING_ANIMATION);

              setCardElevation(getResources().getDimensionPixelSize(R.dimen.elevation_banner));
              setRadius(getResources().getDimensionPixelSize(R.dimen.radius_6dp));
              return;
            }
          }
        }
      }
    }
    String resourceName = getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Casts the value held by loadingAnimation to RotateAnimation so it can be passed to
   * startAnimation in bind.
   */
  private RotateAnimation getLoadingAnimation() {
    return (RotateAnimation) loadingAnimation.getValue();
  }

  public final void bind() {
    final ShapeableImageView imageView = (ShapeableImageView) binding.imageView;
    // getPhotoBackground throws when no background has been set, so setPhotoBackground must come
    // before bind.
    String thumbnailUrl = getPhotoBackground().getThumbnailUrl();
    coil.ImageLoader imageLoader = coil.Coil.imageLoader(imageView.getContext());
    coil.request.ImageRequest.Builder requestBuilder = new coil.request.ImageRequest.Builder(imageView.getContext());
    requestBuilder.data(thumbnailUrl);
    requestBuilder.target(imageView);
    // Coil's enqueue is asynchronous, so the thumbnail may appear after bind returns, while the
    // title and markers are set at once.
    imageLoader.enqueue(requestBuilder.build());
    ((TextView) binding.title).setText(getPhotoBackground().getName());

    ((TextView) binding.title).setSelected(itemSelected);

    final View selectedView = binding.selectedView;
    selectedView.setVisibility(itemSelected ? View.VISIBLE : View.GONE);

    final ImageView filter = (ImageView) binding.filter;
    // The filter icon shows only on a selected item that is not loading. For example, selected and
    // loading gives the marker and the spinner but no filter icon.
    filter.setVisibility(itemSelected && !loading ? View.VISIBLE : View.GONE);

    final ImageView loadingIcon = (ImageView) binding.loading;
    loadingIcon.setVisibility(loading ? View.VISIBLE : View.GONE);
    if (loading) {
      loadingIcon.startAnimation(getLoadingAnimation());
    } else {
      // Clearing matters when a view that was loading is bound again as not loading: the icon is
      // hidden, but its animation would otherwise stay attached.
      loadingIcon.clearAnimation();
    }

    // The listener reaches the view only here; setClickListener alone, which the model's unbind
    // uses, changes only the stored field.
    setOnClickListener(clickListener);
  }

  public final View.OnClickListener getClickListener() {
    return clickListener;
  }

  public final PhotoBackground getPhotoBackground() {
    PhotoBackground photoBackground = this.photoBackground;
    if (photoBackground != null) {
      return photoBackground;
    }
    // An unset background never returns null; this branch ends in a throw.
    oh.d_2.V("photoBackground");
    throw null;
  }

  public final void setClickListener(View.OnClickListener onclick) {
    clickListener = onclick;
  }

  public final void setItemSelected(boolean selected) {
    itemSelected = selected;
  }

  public final void setLoading(boolean loading) {
    this.loading = loading;
  }

  public final void setPhotoBackground(PhotoBackground background) {
    photoBackground = background;
  }
}
