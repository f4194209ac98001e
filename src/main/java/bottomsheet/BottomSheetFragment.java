package bottomsheet;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/** Material's bottom-sheet fragment, whose sheets set up their views in onViewCreated(view). */
public abstract class BottomSheetFragment extends BottomSheetDialogFragment {
    public abstract void onViewCreated(View view);

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(view);
    }
}
