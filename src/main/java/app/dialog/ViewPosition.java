package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import ixvelio.app.remove.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The rating dialog (RatingClickListener's name for it; screens show it as dialogs.RatingDialog):
 * five stars, submit, close, and an exit button shown only when onCloseCallback is set.
 * RatingClickListener does the work of each button.
 */
public class ViewPosition extends DialogFragment {
    public static final int DEFAULT_INDEX = 0;
    private static final String KEY_RATING = "rating";
    private static final int[] STARS = {R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5};

    /** The stars chosen, 1 to 5; 0 until the user picks. */
    public int rating;
    /** Runs when a rating is submitted. */
    public Function0<Unit> onSubmitCallback;
    /** Runs from the exit button. */
    public Function0<Unit> onCloseCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CenterDialog);
        if (savedInstanceState != null) {
            rating = savedInstanceState.getInt(KEY_RATING);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet);
        }
        return inflater.inflate(R.layout.dialog_rating, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Stars 1 to 5 are RatingClickListener's actions 3 to 7.
        for (int i = 0; i < STARS.length; i++) {
            view.findViewById(STARS[i]).setOnClickListener(new RatingClickListener(this, i + 3));
        }
        view.findViewById(R.id.btnRatingSubmit).setOnClickListener(new RatingClickListener(this, 2));
        view.findViewById(R.id.btnRatingClose).setOnClickListener(new RatingClickListener(this, 0));
        View exit = view.findViewById(R.id.btnRatingExit);
        exit.setVisibility(onCloseCallback != null ? View.VISIBLE : View.GONE);
        exit.setOnClickListener(new RatingClickListener(this, 1));
        selectRating(rating);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_RATING, rating);
    }

    /** Lights the first stars up to the rating and dims the rest. */
    public final void selectRating(int stars) {
        rating = stars;
        View view = getView();
        if (view == null) {
            return;
        }
        for (int i = 0; i < STARS.length; i++) {
            ((ImageView) view.findViewById(STARS[i])).setAlpha(i < stars ? 1f : 0.3f);
        }
    }
}
