/*
 * Inflates the all-services layout and hands its root, back button and Epoxy list to a constructor
 * that only stores them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ixvelio.app.remove.R;

/** View binding of activity_home_all_service. */
public final class ActivityHomeAllServiceBinding {
    public final ConstraintLayout root;
    public final ImageButton backButton;
    public final EpoxyRecyclerView recyclerView;

    public ActivityHomeAllServiceBinding(ConstraintLayout root, ImageButton backButton, EpoxyRecyclerView recyclerView) {
        this.root = root;
        this.backButton = backButton;
        this.recyclerView = recyclerView;
    }

    public static ActivityHomeAllServiceBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_home_all_service, null, false);
        // The root view is cast to ConstraintLayout, so a different root type in the layout throws
        // ClassCastException here. A missing id leaves that field null.
        return new ActivityHomeAllServiceBinding((ConstraintLayout) view, view.findViewById(R.id.backButton), view.findViewById(R.id.recyclerView));
    }
}
