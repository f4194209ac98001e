package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.anime.effects.AnimeEffectItemView;

/** View binding of view_anime_style_tutorial (the style screen's spotlight on a first style). */
public final class ManualToolsBinding {
    public final ConstraintLayout container;
    public final ImageView arrow;
    public final Button btnTutorialAction;
    public final View categories;
    public final View dummySecondSelectionItem;
    public final AnimeEffectItemView effectItem;
    public final View header;
    public final FrameLayout itemView;
    public final TextView message;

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
        return new ManualToolsBinding((ConstraintLayout) view, view.findViewById(R.id.arrow), view.findViewById(R.id.btnTutorialAction),
                view.findViewById(R.id.categories), view.findViewById(R.id.dummy_second_selection_item), view.findViewById(R.id.effect_item),
                view.findViewById(R.id.header), view.findViewById(R.id.item_view), view.findViewById(R.id.message));
    }
}
