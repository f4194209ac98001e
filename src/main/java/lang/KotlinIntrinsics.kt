/*
 * Draws a card's text as a restartable composable written in the composer's call form. It records
 * whether text changed and skips the body when nothing changed and the composer allows skipping.
 * Otherwise it emits white size-14 text padded by 12 dp. On leaving the group it registers
 * ContentLambda with the same text, so the composer can rerun this function by itself.
 */
package lang

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.compose2.ContentLambda
import app.util.ComposeCalls

/** Holds the composable that app.ui.compose2.ContentLambda restarts. */
object KotlinIntrinsics {
    /** The card text: white, padded, in compiled composer-call form (its restart lambda is ContentLambda). */
    @JvmStatic
    fun TextContent(changed: Int, composer: Composer, text: String) {
        val restartGroup = composer.startRestartGroup(-1352744427)
        var dirty = changed
        // When the caller has not stated whether text changed (its bits under 14 are 0), the
        // composer compares text with its stored value and records 4 for changed or 2 for
        // unchanged. For example, changed 0 with the same text as before gives dirty 2.
        if (changed and 14 == 0) {
            dirty = dirty or (if (restartGroup.changed(text)) 4 else 2)
        }
        // Under mask 11 only the unchanged marker is left: dirty 2 gives 2 and skips the body,
        // while dirty 4 gives 0 and draws again.
        if (dirty and 11 == 2 && restartGroup.skipping) {
            restartGroup.skipToGroupEnd()
        } else {
            ComposeCalls.Text(text, Modifier.padding(12.dp), Color.White.value.toLong(), 14f, restartGroup)
        }
        // endRestartGroup may return null, and then no restart lambda is set; otherwise
        // ContentLambda reruns this function with the same text and changed.
        @Suppress("UNCHECKED_CAST")
        restartGroup.endRestartGroup()?.updateScope(ContentLambda(text, changed, 1) as (Composer, Int) -> Unit)
    }
}
