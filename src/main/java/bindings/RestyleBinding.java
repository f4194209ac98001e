package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ixvelio.app.remove.R;

/** The restyle screen's views (layout activity_restyle). */
public final class RestyleBinding {
    public final LinearLayout root;
    public final ImageView backButton;
    public final Button saveButton;
    public final ImageView imageView;
    public final Button compareButton;
    public final RecyclerView styleList;

    private RestyleBinding(LinearLayout root) {
        this.root = root;
        this.backButton = root.findViewById(R.id.back_button);
        this.saveButton = root.findViewById(R.id.save_button);
        this.imageView = root.findViewById(R.id.image_view);
        this.compareButton = root.findViewById(R.id.compare_button);
        this.styleList = root.findViewById(R.id.style_list);
    }

    public static RestyleBinding inflate(LayoutInflater inflater) {
        return new RestyleBinding((LinearLayout) inflater.inflate(R.layout.activity_restyle, null, false));
    }

    public View getRoot() {
        return root;
    }
}
