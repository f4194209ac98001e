package tabs;

import java.util.List;

import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder;

/** One page of the text menu's pager: the presets it shows (TextPagerAdapter reads items). */
public class TextTab {
    public final List<TextStyleBuilder> items;

    public TextTab(List<TextStyleBuilder> items) {
        this.items = items;
    }
}
