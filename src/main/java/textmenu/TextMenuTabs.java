package textmenu;

import java.util.Arrays;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder;

/** The text menu's first tab: plain text in the default size, white or black. */
public final class TextMenuTabs {
    public static final TextMenuTab DEFAULT = new TextMenuTab(Arrays.asList(
            new TextStyleBuilder("text_default", 0f, 0, 254),
            new TextStyleBuilder("text_default_black", 0f, 0xFF000000, 250)),
            R.string.editor_tool_text_tab_title_default, "Default");

    private TextMenuTabs() {
    }
}
