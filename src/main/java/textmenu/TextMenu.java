package textmenu;

import java.util.List;

/** The text tool's menu (TextMenuView.setTextMenu): its tabs in order, TextMenuTabs.DEFAULT first. */
public final class TextMenu {
    public final List<TextMenuTab> tabs;

    public TextMenu(List<TextMenuTab> tabs) {
        this.tabs = tabs;
    }
}
