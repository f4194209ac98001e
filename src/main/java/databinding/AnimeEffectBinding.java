/*
 * One class serves two layouts, and the constructor that ran decides which fields are set: the one
 * taking a FrameLayout builds the style screen, and the one taking LinearLayouts builds the text
 * dialog. rootType tells them apart: 1 for the dialog, and 0, the int default, for the style
 * screen. Both constructors set rootView, so code shared by the two can use it without checking
 * rootType. The fields are not final, and the other layout's fields stay null.
 */
package databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.slider.Slider;

/**
 * View binding of activity_anime_style_selection (the anime style screen, rootType 0) merged with
 * that of dialog_fragment_text_editor (the text input dialog, rootType 1), as the code builds them.
 */
public final class AnimeEffectBinding {
    public ConstraintLayout root;
    public FrameLayout adContainer;
    public EpoxyRecyclerView categoryList;
    /** The stub of the style screen's tutorial (view_anime_style_tutorial). */
    public ViewStub tutorialStub;
    public ImageView backButton;
    public ConstraintLayout header;
    public ViewPager2 viewPager;
    public int rootType;
    public View rootView;
    public View bottomView;
    public View doneButton;
    public View colorContainer;
    public View editText;
    public View colorList;
    public View slider;

    /** The text input dialog's views. */
    public AnimeEffectBinding(ConstraintLayout root, LinearLayout bottomView, TextView doneButton, LinearLayout colorContainer,
            EditText editText, EpoxyRecyclerView colorList, Slider slider) {
        // Only this constructor writes rootType. root stays null here, so dialog code must use
        // rootView.
        this.rootType = 1;
        this.rootView = root;
        this.bottomView = bottomView;
        this.doneButton = doneButton;
        this.colorContainer = colorContainer;
        this.editText = editText;
        this.colorList = colorList;
        this.slider = slider;
    }

    public AnimeEffectBinding(ConstraintLayout root, FrameLayout adContainer, EpoxyRecyclerView categoryList, ViewStub tutorialStub,
            ImageView backButton, ConstraintLayout header, ViewPager2 viewPager) {
        // root and rootView hold the same view, and rootType is left at 0.
        this.root = root;
        this.rootView = root;
        this.adContainer = adContainer;
        this.categoryList = categoryList;
        this.tutorialStub = tutorialStub;
        this.backButton = backButton;
        this.header = header;
        this.viewPager = viewPager;
    }
}
