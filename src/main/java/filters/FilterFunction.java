package filters;

import androidx.fragment.app.Fragment;

import app.subscription.ui.BackgroundEditorHost;
import kotlin.jvm.functions.Function1;
import tools.ToolItem;

/**
 * A list filter chosen by index for its owner. Index 20 is the saved-image popup's tool grid: the
 * tools the config names, less the one the user is in (and ids this app version does not know).
 */
public final class FilterFunction implements Function1<Object, Boolean> {
    public final Object owner;
    public final int index;

    public FilterFunction(Object owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public Boolean invoke(Object item) {
        switch (index) {
            case 20: {
                if (item == null) {
                    return false;
                }
                Object host = ((Fragment) owner).getActivity();
                return !(host instanceof BackgroundEditorHost) || !((ToolItem) item).id.equals(((BackgroundEditorHost) host).getServiceName());
            }
            default:
                throw new IllegalArgumentException("no filter at " + index);
        }
    }
}
