package ixvelio.app.remove.screen.photoeditor.text.pager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Makes a text page's controller (the text branch of the merged EditorActionFunction, case 5, with
 * TextColorActionHandler case 1): a preset click goes to the page's onItemClick, which
 * TextPagerAdapter sets.
 */
public final class TextItemControllerFactory implements Function0<TextItemEpoxyController> {
    private final TextItemListFragment fragment;

    public TextItemControllerFactory(TextItemListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public TextItemEpoxyController invoke() {
        TextItemEpoxyController controller = new TextItemEpoxyController();
        controller.setCallbacks(item -> {
            if (fragment.onItemClick != null) {
                fragment.onItemClick.invoke(item);
            }
            return Unit.INSTANCE;
        });
        return controller;
    }
}
