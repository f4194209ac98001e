/*
 * Builds one AnimeEffectItemViewModel per effect for an Epoxy grid, each with a click listener
 * that carries its Effect. The effects list and the callback live in delegated properties, which
 * are read and written through their delegates with the matching KProperty entry.
 * handleEffectClick passes a clicked effect to selectEffect on the fragment's
 * EffectSelectionViewModel, or does nothing when no callback is set.
 */
package ixvelio.app.remove.screen.anime.effects;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;

import java.util.List;

import callbacks.SpanSizeCallback;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;

import intrinsics.KotlinIntrinsics;

import ixvelio.app.remove.data.Effect;

public final class EffectsEpoxyController extends EpoxyController {

    public static final int $stable;

    static final KProperty<?>[] delegatedProperties;

    private final lj.c_2 callback$delegate;

    private final lj.c_2 effects$delegate;

    static {
        // Index 0 describes the callback property and index 1 the effects property; the getters
        // and setters below use those indices.
        KProperty<?>[] properties = new KProperty<?>[2];
        MutablePropertyReference1Impl mutablePropertyReference1Impl = new MutablePropertyReference1Impl(
                EffectsEpoxyController.class, "callback", "getCallback()Lsnapedit/app/remove/screen/anime/effects/EffectsEpoxyController$Callback;", 0
        );

        ij.y_2 factory = ij.x_2.a;
        factory.getClass();
        properties[0] = mutablePropertyReference1Impl;

        properties[1] = n0.b_2.i(EffectsEpoxyController.class, "effects", "getEffects()Ljava/util/List;", 0, factory);
        delegatedProperties = properties;
        $stable = 8;
    }

    public EffectsEpoxyController() {
        this.callback$delegate = new EffectsDelegate(null, this, 0);
        vi.t_2 emptyList = vi.t_2.c;
        this.effects$delegate = new EffectsDelegate(emptyList, this, 1);
    }

    public static void handleEffectClick(EffectsEpoxyController obj, Effect it, View view) {
        KotlinIntrinsics.checkNotNullParameter(obj, "this$0");
        KotlinIntrinsics.checkNotNullParameter(it, "$it");
        final EffectsControllerCallback callback = obj.getCallback();
        // Without a callback, the click is dropped.
        if (callback != null) {
            ((EffectSelectionViewModel) ((EffectsFragmentCallback) callback).fragment.viewModelDelegate.getValue()).selectEffect(it);
        }
    }

    /**
     * Returns 1 for any arguments, so every item takes a span of one.
     */
    public static int getSpanSize(int i, int i2, int i3) {
        return 1;
    }

    @Override
    public void buildModels() {
        for (Effect effect : this.getEffects()) {
            AnimeEffectItemViewModel model = new AnimeEffectItemViewModel();

            model.m(effect.getName());
            // Without this bit, the model's c method throws IllegalStateException.
            model.assignedFlags.set(0);
            model.q();
            model.effect = effect;

            // The listener captures this controller and the effect being built.
            DispatchingClickListener clickListener = new DispatchingClickListener(2, this, effect);

            model.q();
            model.clickListener = clickListener;
            AnimeEffectItemViewModel model2 = model;
            model2.h = new SpanSizeCallback(17);

            this.add(model2);
        }
    }

    public final EffectsControllerCallback getCallback() {
        return (EffectsControllerCallback) this.callback$delegate.a(this, EffectsEpoxyController.delegatedProperties[0]);
    }

    public final List<Effect> getEffects() {
        return (List) this.effects$delegate.a(this, EffectsEpoxyController.delegatedProperties[1]);
    }

    public final void setCallback(EffectsControllerCallback callback) {
        this.callback$delegate.b(this, callback, EffectsEpoxyController.delegatedProperties[0]);
    }

    public final void setEffects(List<Effect> list) {
        // A null list throws here, before the delegate is touched.
        KotlinIntrinsics.checkNotNullParameter(list, "<set-?>");
        this.effects$delegate.b(this, list, EffectsEpoxyController.delegatedProperties[1]);
    }
}
