package adapters;

import com.airbnb.epoxy.EpoxyController;

import java.util.List;

import app.dialog.SaveResultDialogFragment;
import app.tools.items.ServiceStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import tools.ToolItem;

/**
 * Builds a list's Epoxy models, chosen by index for its owner. Index 3 is the saved-image popup's
 * tool grid: up to two tools share a row as MEDIUM tiles, more fill rows of at most four SMALL ones.
 */
public final class ItemCallback implements Function1<EpoxyController, Unit> {
    public final List items;
    public final int spanCount;
    public final Object owner;
    public final int index;

    public ItemCallback(List items, int spanCount, Object owner, int index) {
        this.items = items;
        this.spanCount = spanCount;
        this.owner = owner;
        this.index = index;
    }

    @Override
    public Unit invoke(EpoxyController controller) {
        switch (index) {
            case 3: {
                int perRow = Math.max(1, Math.min(items.size(), 4));
                ServiceStyle style = items.size() <= 2 ? ServiceStyle.MEDIUM : ServiceStyle.SMALL;
                for (Object item : items) {
                    SaveResultDialogFragment.addServiceModel((SaveResultDialogFragment) owner, controller, (ToolItem) item, spanCount / perRow, style);
                }
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalArgumentException("no model builder at " + index);
        }
    }
}
