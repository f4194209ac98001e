package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import ixvelio.app.remove.R;

/**
 * A dialog for an error or a choice: icon, title, message and up to two buttons, each a
 * TierActionCallback that gives its label and decides whether the dialog closes.
 */
public class ErrorDialogFragment extends DialogFragment {
    public static final int DEFAULT_TAG_ID = 0;
    public String title;
    public String message;
    public int iconRes;
    public int messageGravity = android.view.Gravity.CENTER;
    public TierActionCallback primaryCallback;
    public TierActionCallback secondaryCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CenterDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet);
        }
        return inflater.inflate(R.layout.dialog_error, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ImageView icon = view.findViewById(R.id.ivIcon);
        if (iconRes != 0) {
            icon.setImageResource(iconRes);
        } else {
            icon.setVisibility(View.GONE);
        }
        TextView titleView = view.findViewById(R.id.tvTitle);
        titleView.setText(title);
        titleView.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        TextView messageView = view.findViewById(R.id.tvMessage);
        messageView.setText(message);
        messageView.setGravity(messageGravity);
        bindButton(view.findViewById(R.id.btnPrimary), primaryCallback, 0);
        bindButton(view.findViewById(R.id.btnSecondary), secondaryCallback, 1);
    }

    private void bindButton(TextView button, TierActionCallback callback, int index) {
        if (callback == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(callback.getLabel());
        button.setOnClickListener(new SheetButtonClickListener(this, index));
    }
}
