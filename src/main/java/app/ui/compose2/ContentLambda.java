/*
 * Renders a stored string as one of two composables, chosen by the variant code fixed at
 * construction. invoke takes the composer and the boxed changed-flags integer from the
 * two-argument function call and passes them to Content. Variant 0 draws a rounded card whose body
 * is a further composable lambda built from the same text and captured changed value. Any other
 * variant renders the text directly through TextContent.
 */
package app.ui.compose2;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import androidx.compose.material3.CardKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.ColorKt;

import components.CardContentLambda;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import lang.KotlinIntrinsics;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import app.util.ComposeCalls;

import kotlin.Unit;

public final class ContentLambda extends Lambda implements Function2 {
    /**
     * Selects the rendering in Content: 0 gives the card, and any other value gives plain text.
     */
    public final int variant;
    public final String text;
    /**
     * Changed-flags value captured at construction. It is forwarded unchanged to the card body,
     * and with its lowest bit set to TextContent.
     */
    public final int changed;

    public ContentLambda(String text, int changed, int variant) {
        // Arity 2 matches the two arguments of invoke.
        super(2);
        this.variant = variant;
        this.text = text;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                Content((Composer) composer, ((Number) changedFlags).intValue());
                return unit;
            default:
                Content((Composer) composer, ((Number) changedFlags).intValue());
                return unit;
        }
    }

    public final void Content(Composer composer, int changedFlags) {
        int variant = this.variant;
        int changed = this.changed;
        String str = this.text;
        switch (variant) {
            case 0:
                // Skip the card when nothing changed and the composer may skip this group
                if ((changedFlags & 11) != 2 || !composer.getSkipping()) {
                    // The card has a corner size of 8 and a container color at 0.8 alpha. Its body
                    // lambda is registered with a fixed key so the composer can match it across
                    // recompositions, and it is built with variant 2.
                    CardKt.Card(null, RoundedCornerShapeKt.RoundedCornerShape(8), ComposeCalls.cardColors(ComposeCalls.withAlpha(ColorKt.Color(4280624696L), 0.8f), composer, 6), null, null, (kotlin.jvm.functions.Function3) ComposableLambdaKt.composableLambda(composer, 947508583, true, new CardContentLambda(str, changed, 2)), composer, 196608, 25);
                    return;
                }
                Composer composerImpl = composer;
                // Leaves the card already emitted in place instead of rebuilding it.
                composerImpl.skipToGroupEnd();
                return;
            default:
                // ORing in 1 sets the lowest bit before updateChangedFlags derives the flags
                // passed to TextContent.
                KotlinIntrinsics.TextContent(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer, str);
                return;
        }
    }
}
