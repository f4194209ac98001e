package app.ui.compose2;

import colors.ColorTools;

import com.bumptech.glide.c_2;
import com.bumptech.glide.e_2;
import com.facebook.appevents.g_2;

import components.CardContentLambda;

import functions.BrushChangeListener;

import jvm.ArityLambda;

import lang.KotlinIntrinsics;

import recompose.RecomposeFlags;

import runtime.UiComposer;
import runtime.UiComposerImpl;

import shape.CornerShapes;

import ui.EmptyResponse;

/**
 * Composable body taking (composer, changedFlags). Variant 0 draws a rounded card around the text,
 * and any other variant draws the text content directly.
 */
public final class ContentLambda extends ArityLambda implements BrushChangeListener {
    public final int variant;
    public final String text;
    public final int changed;

    public ContentLambda(String text, int changed, int variant) {
        super(2);
        this.variant = variant;
        this.text = text;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        EmptyResponse unit = EmptyResponse.INSTANCE;
        switch (this.variant) {
            case 0:
                Content((UiComposer) composer, ((Number) changedFlags).intValue());
                return unit;
            default:
                Content((UiComposer) composer, ((Number) changedFlags).intValue());
                return unit;
        }
    }

    public final void Content(UiComposer composer, int changedFlags) {
        int variant = this.variant;
        int changed = this.changed;
        String str = this.text;
        switch (variant) {
            case 0:
                // Skip the card when nothing changed and the composer may skip this group
                if ((changedFlags & 11) != 2 || !((UiComposerImpl) composer).getSkipping()) {
                    // Fixed corner radius of 8 and alpha of 0.8. The card's inner content is
                    // another lambda over the same text and flags, with variant 2.
                    e_2.e(null, CornerShapes.rounded(8), g_2.c(ColorTools.withAlpha(androidx.compose.ui.graphics.a_2.b(4280624696L), 0.8f), composer, 6, 14), null, c_2.o(composer, 947508583, new CardContentLambda(str, changed, 2)), composer, 196608, 25);
                    return;
                }
                // Nothing changed, so the composer keeps the previous output of this group.
                UiComposerImpl composerImpl = (UiComposerImpl) composer;
                composerImpl.skipToGroupEnd();
                return;
            default:
                // The low bit is set on the stored flags before they are passed on to the text
                // content.
                KotlinIntrinsics.TextContent(RecomposeFlags.updateChangedFlags(changed | 1), composer, str);
                return;
        }
    }
}
