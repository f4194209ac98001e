/*
 * Builds a rounded, clickable card that shows one Effect: its name, a premium badge and a
 * thumbnail loaded with Glide. The constructor inflates the layout and wires its three child views
 * into a binding. Callers then set effect and clickListener and call bindData to push them into
 * those views. The effect must be set before bindData, because getEffect throws while it is still
 * unset.
 */
package ixvelio.app.remove.screen.anime.effects;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.material.imageview.ShapeableImageView;

import databinding.EditorItemViewBinding;

import intrinsics.KotlinIntrinsics;

import ixvelio.app.remove.R;
import ixvelio.app.remove.data.Effect;

public final class AnimeEffectItemView extends CardView {

    public final EditorItemViewBinding binding;
    public Effect effect;
    public View.OnClickListener clickListener;

    public AnimeEffectItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        KotlinIntrinsics.checkNotNullParameter(context, "context");
        // Inflating with attachToRoot false and then calling addView makes the inflated root the
        // only direct child of this card.
        View root = LayoutInflater.from(context).inflate(R.layout.anime_effect_item_view, this, false);
        addView(root);
        // i tracks the id being looked up, so if any lookup returns null, the exception below
        // names that missing view.
        int i = R.id.name;

        TextView name = (TextView) lh.g_2.i(i, root);
        if (name != null) {
            i = R.id.premium;
            CardView premium = (CardView) lh.g_2.i(i, root);
            if (premium != null) {
                i = R.id.thumbnail;
                ShapeableImageView thumbnail = (ShapeableImageView) lh.g_2.i(i, root);
                if (thumbnail != null) {
                    EditorItemViewBinding binding = new EditorItemViewBinding((ConstraintLayout) root, name, premium, thumbnail);
                    this.binding = binding;
                    setRadius(getResources().getDimensionPixelSize(R.dimen.anime_effect_item_radius));
                    // Ripple foreground from the theme's selectable background
                    TypedValue value = new TypedValue();
                    context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
                    int i2 = value.resourceId;
                    setForeground(androidx.core.content.ContextCompat.getDrawable(context, i2));
                    return;
                }
            }
        }

        // Reached only when one of the three lookups fails; the message carries the resource name
        // of the id that i holds at that point.
        String missingId = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public final void bindData() {
        EditorItemViewBinding binding = this.binding;
        CardView premium = (CardView) binding.premium;
        KotlinIntrinsics.checkNotNullExpressionValue(premium, "premium");
        // GONE removes the badge from the layout rather than just hiding it, so free effects leave
        // no empty space where it would be.
        int i = this.getEffect().isPremium() ? View.VISIBLE : View.GONE;
        premium.setVisibility(i);
        TextView name = (TextView) binding.name;
        name.setText(this.getEffect().getName());
        ShapeableImageView thumbnail = (ShapeableImageView) binding.thumbnail;
        RequestManager with = Glide.with(thumbnail);
        String thumbnailUrl = this.getEffect().getThumbnailUrl();
        RequestBuilder<Drawable> load = with.load(thumbnailUrl);
        // The placeholder drawable is shown until the thumbnail URL finishes loading.
        RequestBuilder<Drawable> requestBuilder = load.placeholder(R.drawable.ic_anime_placeholder);
        requestBuilder.centerCrop().into(thumbnail);
        // The listener is applied only here, so a new clickListener takes effect on the next
        // bindData; a null value removes the current listener.
        this.setOnClickListener(this.clickListener);
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    /**
     * Throws UninitializedPropertyAccessException until effect has been assigned; setEffect itself
     * rejects null.
     */
    public final Effect getEffect() {
        Effect obj = this.effect;
        if (obj == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("effect");
            throw null;
        }
        return obj;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setEffect(Effect effect) {
        KotlinIntrinsics.checkNotNullParameter(effect, "<set-?>");
        this.effect = effect;
    }
}
