/*
 * Inflates the sky wizard layout and looks up each of its controls once, so the screen reaches
 * them through these fields rather than through repeated lookups.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.skywizard.SkyPreviewView;

/** The views of activity_sky_wizard. */
public final class SkyWizardBinding {
    public final ConstraintLayout root;
    public final ImageView backButton;
    public final ImageView undoButton;
    public final ImageView redoButton;
    public final ImageView revertButton;
    public final TextView saveButton;
    public final SkyPreviewView previewView;
    public final ImageView compareButton;
    public final TextView reloadButton;
    public final View filterLayout;
    public final Slider firstSlider;
    public final Slider secondSlider;
    public final TextView colorButton;
    public final TabLayout categoryTabs;
    public final EpoxyRecyclerView skyList;

    /**
     * Private, so inflate is the only way to get one. Each lookup is null when the layout has no
     * view with that id. A view of another class fails the cast here, in the constructor.
     */
    private SkyWizardBinding(ConstraintLayout root) {
        this.root = root;
        backButton = root.findViewById(R.id.back_button);
        undoButton = root.findViewById(R.id.undo_button);
        redoButton = root.findViewById(R.id.redo_button);
        revertButton = root.findViewById(R.id.revert_button);
        saveButton = root.findViewById(R.id.save_button);
        previewView = root.findViewById(R.id.preview_view);
        compareButton = root.findViewById(R.id.compare_button);
        reloadButton = root.findViewById(R.id.reload_button);
        filterLayout = root.findViewById(R.id.filter_layout);
        firstSlider = root.findViewById(R.id.first_slider);
        secondSlider = root.findViewById(R.id.second_slider);
        colorButton = root.findViewById(R.id.color_button);
        categoryTabs = root.findViewById(R.id.category_tabs);
        skyList = root.findViewById(R.id.sky_list);
    }

    /**
     * Inflates without a parent and without attaching, so the caller has to attach root itself;
     * the layout's top element has to be a ConstraintLayout for this cast.
     */
    public static SkyWizardBinding inflate(LayoutInflater inflater) {
        return new SkyWizardBinding((ConstraintLayout) inflater.inflate(R.layout.activity_sky_wizard, null, false));
    }
}
