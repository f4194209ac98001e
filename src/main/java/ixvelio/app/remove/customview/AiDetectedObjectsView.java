/*
 * A white panel showing detected objects in a horizontal list, split by two tabs, people and
 * others, with a select-all toggle, a loading overlay and an empty message. setObjects stores the
 * full list, counts people, switches to the others tab when there are none but other objects
 * exist, and then filterByType copies the matching models into the adapter. The adapter's items
 * are the same model instances as detectedObjects, so selection flags set through either are seen
 * by both, and updateSelectAllState rereads them after each change. The four callback fields are
 * only stored and returned here.
 */
package ixvelio.app.remove.customview;

import app.lambda.SwitchLambda;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.support.ViewBindingHelper;

import callbacks.BrushChangeCallback;
import callbacks.BrushChangeListener;

import colorsupport.ColorHelper;

import com.google.android.material.tabs.TabLayout;

import contextsupport.ContextHelper;

import detection.DetectedObjectsAdapter;

import intrinsics.KotlinIntrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;


import ixvelio.app.remove.R;
import ixvelio.app.remove.network.model.DetectObjectModel;
import ixvelio.app.remove.network.model.ObjectType;

import tabs.BackgroundTabListener;

import tabviews.TabTextBinding;

import viewbindings.PanelBinding;

public final class AiDetectedObjectsView extends ConstraintLayout {
    public final PanelBinding binding;
    public final DetectedObjectsAdapter adapter = new DetectedObjectsAdapter();
    /**
     * Full, unfiltered list from the last setObjects call; the adapter only ever holds a subset of
     * these same objects.
     */
    public final ArrayList<DetectObjectModel> detectedObjects = new ArrayList<>();
    /**
     * Filter applied by setObjects; it keeps its last value across calls and starts at person.
     */
    public ObjectType selectedType = ObjectType.person;
    public BrushChangeCallback onOtherSelect;
    public BrushChangeCallback onPeopleSelect;
    public BrushChangeListener onObjectSelect;
    public BrushChangeListener onSelectAll;

    public AiDetectedObjectsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        KotlinIntrinsics.checkNotNullParameter(context, "context");

        LayoutInflater.from(context).inflate(R.layout.ai_detected_object_layout, this);
        // idx always names the view being looked up, so a null lookup leads to an exception naming
        // that view; a missing select_all view, for example, gives "Missing required view with ID:
        // " followed by its resource name.
        int idx = R.id.loading;
        FrameLayout loadingLayout = (FrameLayout) ViewBindingHelper.findChildViewById(R.id.loading, this);
        if (loadingLayout != null) {
            idx = R.id.rcvObjects;
            RecyclerView rcvObjects = (RecyclerView) ViewBindingHelper.findChildViewById(R.id.rcvObjects, this);
            if (rcvObjects != null) {
                idx = R.id.select_all;
                TextView selectAll = (TextView) ViewBindingHelper.findChildViewById(R.id.select_all, this);
                if (selectAll != null) {
                    idx = R.id.tab_layout;
                    TabLayout tabLayout = (TabLayout) ViewBindingHelper.findChildViewById(R.id.tab_layout, this);
                    if (tabLayout != null) {
                        idx = R.id.vNoObjects;
                        LinearLayout linearLayout = (LinearLayout) ViewBindingHelper.findChildViewById(R.id.vNoObjects, this);
                        if (linearLayout != null) {
                            // The binding is built only when all five views exist; every other
                            // path falls through to the throw.
                            this.binding = new PanelBinding(this, loadingLayout, rcvObjects, selectAll,
                                tabLayout, linearLayout, 1);
                            // Clickable so touches landing on the panel are consumed by it.
                            this.setClickable(true);
                            this.setBackgroundColor(Color.WHITE);

                            this.getContext();
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
                            rcvObjects.setLayoutManager(layoutManager);
                            rcvObjects.setAdapter(this.adapter);

                            // Tab 0 is people and tab 1 is others; setObjects selects tab 1 by
                            // index, so this order must match the layout.
                            TabLayout.Tab tabToPerson = tabLayout.getTabAt(0);
                            if (tabToPerson != null) {
                                String personTabLabel = getResources().getString(R.string.editor_segment_people);
                                KotlinIntrinsics.checkNotNullExpressionValue(personTabLabel, "getString(...)");
                                TextView customTabPersonView = (TextView) TabTextBinding.inflate(LayoutInflater.from(getContext())).root;
                                customTabPersonView.setText(personTabLabel);
                                tabToPerson.setCustomView(customTabPersonView);
                            }

                            TabLayout.Tab tabToObjects = tabLayout.getTabAt(1);
                            if (tabToObjects != null) {
                                String othersTabLabel = getResources().getString(R.string.editor_segment_others);
                                KotlinIntrinsics.checkNotNullExpressionValue(othersTabLabel, "getString(...)");
                                TextView customTabOtherView = (TextView) TabTextBinding.inflate(LayoutInflater.from(getContext())).root;
                                customTabOtherView.setText(othersTabLabel);
                                tabToObjects.setCustomView(customTabOtherView);
                            }

                            BackgroundTabListener tabSelectedListener = new BackgroundTabListener(this, 1);
                            tabLayout.addOnTabSelectedListener(tabSelectedListener);

                            this.adapter.onItemClick = (kotlin.jvm.functions.Function2) new SwitchLambda(this, 12);
                            selectAll.setOnClickListener(new SelectAllClickListener(this, 3));

                            return;
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String missingId = this.getResources().getResourceName(idx);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Keeps models whose type string equals the enum constant's name, so filterByType(person)
     * keeps type "person". The empty message is VISIBLE only when nothing was kept; INVISIBLE
     * keeps its space otherwise.
     */
    public final void filterByType(ObjectType objectType) {
        List<DetectObjectModel> filteredList = detectedObjects.stream()
            .filter(obj -> {
                DetectObjectModel model = (DetectObjectModel) obj;
                return KotlinIntrinsics.areEqual(model.getType(), objectType.name());
            })
            .collect(Collectors.toList());

        ((LinearLayout) binding.noObjectsView).setVisibility(filteredList.isEmpty() ? VISIBLE : INVISIBLE);
        ArrayList items = adapter.items;
        // The adapter list is refilled in place before prepareItems, updateSelection and a full
        // redraw; updateSelectAllState comes last because it reads the refilled list.
        items.clear();
        items.addAll(filteredList);
        adapter.prepareItems();
        adapter.updateSelection();
        adapter.notifyDataSetChanged();
        updateSelectAllState();
    }

    public final BrushChangeCallback getOnOtherSelect() {
        return this.onOtherSelect;
    }

    public final BrushChangeCallback getOnPeopleSelect() {
        return this.onPeopleSelect;
    }

    public final BrushChangeListener getOnObjectSelect() {
        return this.onObjectSelect;
    }

    public final BrushChangeListener getOnSelectAll() {
        return this.onSelectAll;
    }

    public final void setObjects(List<DetectObjectModel> objects) {
        detectedObjects.clear();
        detectedObjects.addAll(objects);

        int peopleCount = 0;
        Iterable<DetectObjectModel> iterable = objects;
        // An empty list skips the loop and the count stays 0.
        if (iterable instanceof Collection && ((Collection<?>) iterable).isEmpty()) {
            peopleCount = 0;
        } else {
            Iterator<DetectObjectModel> iterator = objects.iterator();

            while (iterator.hasNext()) {
                // Counts models of type "person"; the check after the increment throws if the
                // count wraps past Integer.MAX_VALUE to a negative value.
                if (KotlinIntrinsics.areEqual(((DetectObjectModel) iterator.next()).getType(), ObjectType.person.name())
                    && ++peopleCount < 0) {
                    throw new ArithmeticException("Count overflow has happened.");
                }
            }
        }

        // For example, 3 objects with no person give objectsCount 3 and switch the panel to
        // others; 2 people and 1 other leave selectedType as it was.
        int objectsCount = objects.size() - peopleCount;
        // The switch only goes toward others; with people present the previous selectedType is
        // kept, even if it is others.
        if (peopleCount == 0 && objectsCount > 0) {
            selectedType = ObjectType.other;
            TabLayout.Tab tab = ((TabLayout) this.binding.tabLayout).getTabAt(1);
            if (tab != null) {
                tab.select();
            }
        }

        // Runs after any tab switch so the list shows the chosen type; the loading overlay is
        // hidden once the list is filled.
        filterByType(selectedType);
        setLoadingVisibility(false);
    }

    public final void setOnObjectSelect(BrushChangeListener listener) {
        this.onObjectSelect = listener;
    }

    public final void setOnOtherSelect(BrushChangeCallback callback) {
        this.onOtherSelect = callback;
    }

    public final void setOnPeopleSelect(BrushChangeCallback callback) {
        this.onPeopleSelect = callback;
    }

    public final void setOnSelectAll(BrushChangeListener listener) {
        this.onSelectAll = listener;
    }

    /**
     * Updates the full list rather than only the visible subset, so objects of the other tab keep
     * their flag when filterByType shows them later; ids with no matching model are ignored.
     */
    public final void setSelectedByMaskIds(Set maskIds, boolean selected) {
        Iterator<DetectObjectModel> iterator = detectedObjects.iterator();

        while (iterator.hasNext()) {
            DetectObjectModel model = iterator.next();
            if (maskIds.contains(model.getRequiredMaskId())) {
                model.setSelected(selected);
            }
        }

        // The adapter is then given the same ids, and the select-all control is refreshed from the
        // adapter's items.
        adapter.setSelected(maskIds, selected);
        updateSelectAllState();
    }

    public final void setLoadingVisibility(boolean visible) {
        FrameLayout loading = (FrameLayout) binding.loading;
        KotlinIntrinsics.checkNotNullExpressionValue(loading, "loading");
        // GONE rather than INVISIBLE, so the hidden overlay takes no space.
        loading.setVisibility(visible ? 0 : 8);
    }

    public final void updateSelectAllState() {
        // Stays true for an empty list as well as when every visible item is selected; the first
        // unselected item ends the scan.
        ArrayList<DetectObjectModel> objects = adapter.getItems();
        boolean allSelected = true;
        if (!objects.isEmpty()) {
            for (DetectObjectModel obj : objects) {
                if (!obj.isSelected()) {
                    allSelected = false;
                    break;
                }
            }
        }

        // All selected: offer unselect-all in ink500 with no icon; otherwise offer select-all in
        // blue_500 with a check icon at the start.
        if (allSelected) {
            ((TextView) this.binding.selectAll).setText(R.string.common_unselect_all);
            ((TextView) this.binding.selectAll).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            Context context = this.getContext();
            Object lock = ContextHelper.lock;
            ((TextView) this.binding.selectAll).setTextColor(ColorHelper.getColor(context, R.color.ink500));
        } else {
            ((TextView) this.binding.selectAll).setText(R.string.common_select_all);
            ((TextView) this.binding.selectAll).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checked_blue, 0, 0, 0);
            Context context = this.getContext();
            Object lock = ContextHelper.lock;
            ((TextView) this.binding.selectAll).setTextColor(ColorHelper.getColor(context, R.color.blue_500));
        }

        TextView selectAll = (TextView) this.binding.selectAll;
        KotlinIntrinsics.checkNotNullExpressionValue(selectAll, "selectAll");
        // GONE when the adapter is empty, so the unselect-all state that an empty list produces is
        // never shown.
        selectAll.setVisibility(this.adapter.getItems().isEmpty() ? 8 : 0);
    }

    /** After an item was tapped: the select-all text follows the new choice. */
    public final void refreshSelection() {
        updateSelectAllState();
    }
}
