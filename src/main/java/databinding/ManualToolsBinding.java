/*
 * One class carries the views of two layouts, and the constructor used decides which half is
 * filled; the fields are not final and the other half stays null. bind resolves the tutorial
 * layout's ids against a given root and feeds the first constructor, casting that root to
 * ConstraintLayout as container. The second constructor takes the manual-tools views already
 * found. Neither constructor sets the other's fields, so root is null for a tutorial binding and
 * container is null for a tools binding.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ixvelio.app.remove.R;
import com.google.android.material.slider.Slider;

import ixvelio.app.remove.screen.anime.effects.AnimeEffectItemView;

/**
 * The code names two layouts' bindings by this one name: view_anime_style_tutorial (the style
 * screen's spotlight on a first style; the first constructor) and view_manual_tools (ManualToolsView:
 * the draw/eraser pair of the brush, the restore/keep pair and the brush size; the second). The
 * fields of the other layout are null.
 */
public final class ManualToolsBinding {
    public ConstraintLayout container;
    public ImageView arrow;
    public Button btnTutorialAction;
    public View categories;
    public View dummySecondSelectionItem;
    public AnimeEffectItemView effectItem;
    public View header;
    public FrameLayout itemView;
    public TextView message;
    public View root;
    public View eraserButton;
    public ImageView drawButton;
    public View restoreButton;
    public View keepButton;
    public Slider brushSize;

    public ManualToolsBinding(ConstraintLayout container, ImageView arrow, Button btnTutorialAction, View categories,
            View dummySecondSelectionItem, AnimeEffectItemView effectItem, View header, FrameLayout itemView, TextView message) {
        this.container = container;
        this.arrow = arrow;
        this.btnTutorialAction = btnTutorialAction;
        this.categories = categories;
        this.dummySecondSelectionItem = dummySecondSelectionItem;
        this.effectItem = effectItem;
        this.header = header;
        this.itemView = itemView;
        this.message = message;
    }

    public static ManualToolsBinding bind(View view) {
        // The lookups must match the first constructor's parameter order. Several are plain View,
        // so swapping categories, dummySecondSelectionItem or header compiles but binds the wrong
        // views. A root that is not a ConstraintLayout throws ClassCastException.
        return new ManualToolsBinding((ConstraintLayout) view, view.findViewById(R.id.arrow), view.findViewById(R.id.btnTutorialAction),
                view.findViewById(R.id.categories), view.findViewById(R.id.dummy_second_selection_item), view.findViewById(R.id.effect_item),
                view.findViewById(R.id.header), view.findViewById(R.id.item_view), view.findViewById(R.id.message));
    }

    /**
     * Sets only root and the five tool views. Every tutorial field, container included, stays
     * null.
     */
    public ManualToolsBinding(View root, View eraserButton, ImageView drawButton, View restoreButton, View keepButton, Slider brushSize) {
        this.root = root;
        this.eraserButton = eraserButton;
        this.drawButton = drawButton;
        this.restoreButton = restoreButton;
        this.keepButton = keepButton;
        this.brushSize = brushSize;
    }
}
