package components;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import lang.KotlinIntrinsics;

/** The card's content (a column-scope lambda) that app.ui.compose2.ContentLambda builds: the text. */
public final class CardContentLambda extends Lambda implements Function3 {
    public final String text;
    public final int changed;
    public final int variant;

    public CardContentLambda(String text, int changed, int variant) {
        super(3);
        this.text = text;
        this.changed = changed;
        this.variant = variant;
    }

    @Override
    public Object invoke(Object columnScope, Object composer, Object changedFlags) {
        Composer current = (Composer) composer;
        // The scope slot (14) is unused: skip when the composer may and nothing else changed.
        if ((((Integer) changedFlags) & 81) == 16 && current.getSkipping()) {
            current.skipToGroupEnd();
        } else {
            KotlinIntrinsics.TextContent(changed & 14, current, text);
        }
        return Unit.INSTANCE;
    }
}
