package dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * The colour picker that SharedHelpers.showFragment shows: the user enters a colour as hex
 * (RRGGBB); OK hands it, without "#", to the showing manager's result listener (REQUEST_KEY).
 * A value that is not a colour is not handed on.
 */
public final class PromptDialog extends DialogFragment {
    public static final String REQUEST_KEY = "color_picker";
    public static final String KEY_COLOR = "color";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText input = new EditText(requireContext());
        input.setHint("RRGGBB");
        input.setSingleLine();
        return new AlertDialog.Builder(requireContext())
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String hex = input.getText().toString().trim().replace("#", "");
                    try {
                        Color.parseColor("#" + hex);
                    } catch (IllegalArgumentException notAColour) {
                        return;
                    }
                    Bundle result = new Bundle();
                    result.putString(KEY_COLOR, hex);
                    getParentFragmentManager().setFragmentResult(REQUEST_KEY, result);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
