package viewbindings;

import android.view.View;

/**
 * Views of layout ai_detected_object_layout (AiDetectedObjectsView's panel). kind 1 is that panel;
 * the callers cast each view to its class.
 */
public final class PanelBinding {
    public final View root;
    public final View loading;
    public final View rcvObjects;
    public final View selectAll;
    public final View tabLayout;
    public final View noObjectsView;
    public final int kind;

    public PanelBinding(View root, View loading, View rcvObjects, View selectAll, View tabLayout, View noObjectsView, int kind) {
        this.root = root;
        this.loading = loading;
        this.rcvObjects = rcvObjects;
        this.selectAll = selectAll;
        this.tabLayout = tabLayout;
        this.noObjectsView = noObjectsView;
        this.kind = kind;
    }
}
