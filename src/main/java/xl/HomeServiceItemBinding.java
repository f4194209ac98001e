package xl;

import android.view.View;
import android.widget.TextView;

/** View binding of home_service_item_view: b is the section title, c its badge. */
public final class HomeServiceItemBinding {
    public final View a;
    public final TextView b;
    public final TextView c;

    public HomeServiceItemBinding(View root, TextView title, TextView badge) {
        this.a = root;
        this.b = title;
        this.c = badge;
    }
}
