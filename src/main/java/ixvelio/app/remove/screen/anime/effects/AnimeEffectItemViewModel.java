/*
 * Describes one effect card for an Epoxy list. It stores the Effect and a click listener, creates
 * AnimeEffectItemView instances in code, and copies its values into a view before that view
 * renders them. equals and hashCode compare the effect by value but the listener only by whether
 * it is present, so swapping in a new listener object does not make two models differ. The effect
 * must be assigned, with bit 0 of assignedFlags set, or c throws.
 */
package ixvelio.app.remove.screen.anime.effects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.e0_2;
import com.airbnb.epoxy.k0_2;

import java.util.BitSet;

import intrinsics.KotlinIntrinsics;

import ixvelio.app.remove.data.Effect;

public final class AnimeEffectItemViewModel extends e0_2 implements k0_2 {

    /**
     * Bit 0 records that an effect was assigned; EffectsEpoxyController sets it next to effect,
     * and c checks it.
     */
    public final BitSet assignedFlags = new BitSet(2);
    public Effect effect;
    public View.OnClickListener clickListener = null;

    @Override
    public final void a(Object obj, int i) {
        AnimeEffectItemView animeEffectItemView = (AnimeEffectItemView) obj;
        u(i, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void b(int i, Object obj) {
        int i2 = i;
        AnimeEffectItemView animeEffectItemView = (AnimeEffectItemView) obj;
        u(i2, "The model was changed during the bind call.");
        // bindData reads the view's own effect and listener fields, so those must already have
        // been set on the view.
        animeEffectItemView.bindData();
    }

    @Override
    public final void c(EpoxyController epoxyController) {
        super.c(epoxyController);
        d(epoxyController);
        if (assignedFlags.get(0)) {
            return;
        }
        String exceptionMessage = "A value is required for setEffect";
        throw new IllegalStateException(exceptionMessage);
    }

    @Override
    public final void e(e0_2 previousModel, Object obj) {
        AnimeEffectItemView animeEffectItemView = (AnimeEffectItemView) obj;
        // When there is no comparable previous model, every value is copied; otherwise only the
        // values that differ from the previous model are set.
        if (!(previousModel instanceof AnimeEffectItemViewModel)) {
            animeEffectItemView.setEffect(this.effect);
            animeEffectItemView.setClickListener(this.clickListener);
            return;
        }
        AnimeEffectItemViewModel animeEffectItemViewModel = (AnimeEffectItemViewModel) previousModel;
        Effect effect = this.effect;
        // Null-safe comparison: the effects differ when exactly one side is null, or when both are
        // non-null and not equal.
        if (effect != null ? !effect.equals(animeEffectItemViewModel.effect) : animeEffectItemViewModel.effect != null) {
            animeEffectItemView.setEffect(this.effect);
        }
        View.OnClickListener clickListener = this.clickListener;
        // The listener is reassigned only when its presence changes, which matches how equals
        // treats listeners; one non-null listener replacing another is not copied here.
        if ((clickListener == null) != (animeEffectItemViewModel.clickListener == null)) {
            animeEffectItemView.setClickListener(clickListener);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AnimeEffectItemViewModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        AnimeEffectItemViewModel animeEffectItemViewModel = (AnimeEffectItemViewModel) obj;
        animeEffectItemViewModel.getClass();
        Effect effect = this.effect;
        if (effect != null ? !effect.equals(animeEffectItemViewModel.effect) : animeEffectItemViewModel.effect != null) {
            return false;
        }
        // Listeners count as equal when both are null or both are non-null.
        return (this.clickListener == null ? 1 : 0) == (animeEffectItemViewModel.clickListener == null ? 1 : 0);
    }

    @Override
    public final void f(Object obj) {
        AnimeEffectItemView animeEffectItemView = (AnimeEffectItemView) obj;
        animeEffectItemView.setEffect(this.effect);
        animeEffectItemView.setClickListener(this.clickListener);
    }

    @Override
    public final View h(ViewGroup parent) {
        Context context = parent.getContext();
        KotlinIntrinsics.checkNotNullParameter(context, "context");
        View animeEffectItemView = new AnimeEffectItemView(context, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and a height taken from
        // the content.
        animeEffectItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return animeEffectItemView;
    }

    @Override
    public final int hashCode() {
        int hashCode = n0.b_2.f(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        Effect effect = this.effect;
        int effectHash = 0;
        if (effect != null) {
            effectHash = effect.hashCode();
        }
        // Adds the effect hash (0 when the effect is null), multiplies by 31, then adds 1 only
        // when a listener is present, which keeps hashCode consistent with equals.
        return (hashCode + effectHash) * 31 + (this.clickListener != null ? 1 : 0);
    }

    @Override
    public final int i() {
        // The view is built in code by h, so there is no layout resource to return.
        String exceptionMessage = "Layout resources are unsupported for views created programmatically.";
        throw new UnsupportedOperationException(exceptionMessage);
    }

    @Override
    public final int j(int i) {
        return i;
    }

    @Override
    public final int k() {
        return 0;
    }

    @Override
    public final e0_2 l(long j) {
        super.l(j);
        return this;
    }

    @Override
    public final void t(Object obj) {
        ((AnimeEffectItemView) obj).setClickListener(null);
    }

    @Override
    public final String toString() {
        StringBuilder append = new StringBuilder().append("AnimeEffectItemViewModel_{effect_Effect=").append(effect).append(", clickListener_OnClickListener=").append(clickListener).append("}");
        return append.toString() + super.toString();
    }
}
