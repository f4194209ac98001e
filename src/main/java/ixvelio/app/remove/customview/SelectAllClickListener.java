package ixvelio.app.remove.customview;

import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

import ixvelio.app.remove.network.model.DetectObjectModel;

/**
 * A click listener of the object panel; index 3 is AiDetectedObjectsView's select-all: when every
 * listed object is chosen it drops them all, otherwise it chooses them all, and reports the mask
 * ids and the new state to onSelectAll.
 */
public final class SelectAllClickListener implements View.OnClickListener {
    public final Object owner;
    public final int index;

    public SelectAllClickListener(Object owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        AiDetectedObjectsView view = (AiDetectedObjectsView) owner;
        boolean allSelected = true;
        Set<String> maskIds = new LinkedHashSet<>();
        for (DetectObjectModel item : view.adapter.getItems()) {
            allSelected &= item.isSelected();
            maskIds.add(item.getRequiredMaskId());
        }
        boolean select = !allSelected;
        view.setSelectedByMaskIds(maskIds, select);
        if (view.onSelectAll != null) {
            view.onSelectAll.invoke(maskIds, select);
        }
    }
}
