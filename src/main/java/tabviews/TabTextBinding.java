package tabviews;

import android.view.LayoutInflater;
import android.widget.TextView;

import ixvelio.app.remove.R;

/** View binding of layout tab_text: the text of a custom tab. */
public final class TabTextBinding {
    public final TextView root;

    public TabTextBinding(TextView root) {
        this.root = root;
    }

    public static TabTextBinding inflate(LayoutInflater inflater) {
        return new TabTextBinding((TextView) inflater.inflate(R.layout.tab_text, null, false));
    }
}
