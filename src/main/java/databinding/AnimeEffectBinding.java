package databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.epoxy.EpoxyRecyclerView;

/** View binding of activity_anime_style_selection (the anime style screen). */
public final class AnimeEffectBinding {
    public final ConstraintLayout root;
    public final FrameLayout adContainer;
    public final EpoxyRecyclerView categoryList;
    /** The stub of the style screen's tutorial (view_anime_style_tutorial). */
    public final ViewStub tutorialStub;
    public final ImageView backButton;
    public final ConstraintLayout header;
    public final ViewPager2 viewPager;

    public AnimeEffectBinding(ConstraintLayout root, FrameLayout adContainer, EpoxyRecyclerView categoryList, ViewStub tutorialStub,
            ImageView backButton, ConstraintLayout header, ViewPager2 viewPager) {
        this.root = root;
        this.adContainer = adContainer;
        this.categoryList = categoryList;
        this.tutorialStub = tutorialStub;
        this.backButton = backButton;
        this.header = header;
        this.viewPager = viewPager;
    }
}
