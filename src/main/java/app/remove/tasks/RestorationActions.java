/*
 * Bundles several zero-argument callbacks in one Lambda class, chosen by the variant number.
 * Variant 0 does nothing, 1 logs POPUP_BACK_CLICK_CANCEL, 2 returns the result of
 * com.bumptech.glide.e_2.k0(), and 3 or any other value logs SKY_EDITOR_REVERT_CLICK_CANCEL. The
 * four public instances are shared, and REVERT_CANCEL and CREATE_LOADING_ANIMATION are the very
 * same objects as SKY_REVERT_CANCEL and VALUE_PROVIDER.
 */
package app.remove.tasks;

import android.os.Bundle;

import analytics.AnalyticsTracker;

import bundles.BundleUtils;

import base.EmptyResponse;

import functions.BrushChangeCallback;

import kotlin.jvm.internal.Lambda;

public final class RestorationActions extends Lambda<Object> implements BrushChangeCallback
{
    public static final RestorationActions NONE = new RestorationActions(0);
    public static final RestorationActions POPUP_BACK_CANCEL = new RestorationActions(1);
    public static final RestorationActions VALUE_PROVIDER = new RestorationActions(2);
    public static final RestorationActions SKY_REVERT_CANCEL = new RestorationActions(3);
    /** The names the sky editor uses: its revert popup's cancel and its thumbnails' loading spinner. */
    public static final RestorationActions REVERT_CANCEL = SKY_REVERT_CANCEL;
    public static final RestorationActions CREATE_LOADING_ANIMATION = VALUE_PROVIDER;
    /**
     * Selects the behaviour in both trackCancel and invoke, and is fixed at construction.
     */
    public final int variant;

    public RestorationActions(final int variant) {
        super(0);
        this.variant = variant;
    }

    public final void trackCancel() {
        switch (this.variant) {
            case 0:
                break;
            case 1: {
                final Bundle bundle = BundleUtils.bundleOf("session_id", "");
                AnalyticsTracker.getInstance().client.logEvent((String) null, "POPUP_BACK_CLICK_CANCEL", bundle, false);
                break;
            }
            // Catches 3 and every other unlisted value; a direct trackCancel on variant 2 would
            // land here too, though invoke never routes 2 to it.
            default: {
                final Bundle bundle2 = new Bundle();
                AnalyticsTracker.getInstance().client.logEvent((String) null, "SKY_EDITOR_REVERT_CLICK_CANCEL", bundle2, false);
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        final EmptyResponse a = EmptyResponse.INSTANCE;
        switch (this.variant) {
            default: {
                this.trackCancel();
                return a;
            }
            case 1: {
                this.trackCancel();
                return a;
            }
            case 2: {
                // Variant 2 logs nothing and returns that call's value as is instead of
                // EmptyResponse.
                return com.bumptech.glide.e_2.k0();
            }
            case 0: {
                this.trackCancel();
                return a;
            }
        }
    }
}
