package textmenu;

import java.util.List;

import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder;
import tabs.TextTab;

/** A tab of the text menu: its presets, its title (string resource) and its name. */
public final class TextMenuTab extends TextTab {
    public final int titleRes;
    public final String name;

    public TextMenuTab(List<TextStyleBuilder> items, int titleRes, String name) {
        super(items);
        this.titleRes = titleRes;
        this.name = name;
    }

    @Override
    public String toString() {
        return "TextMenuTab(name=" + name + ", items=" + items + ")";
    }
}
