package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import ixvelio.app.remove.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A dialog for an error or a choice: icon, title, message and up to two buttons, each a
 * TierActionCallback that gives its label and decides whether the dialog closes.
 */
public class ErrorDialogFragment extends DialogFragment {
    public String title;
    public CharSequence message;
    public int iconRes;
    public int messageGravity = android.view.Gravity.CENTER;
    /** The primary button's own text; null keeps the action's label. */
    public String buttonText;
    public TierActionCallback primaryCallback;
    public TierActionCallback secondaryCallback;
    /** A picture (file path or uri) shown in place of the icon; empty for none. */
    public String uriOrPath = "";
    /** A drawable shown in place of the icon when there is no iconRes (0 for none). */
    public int backgroundResId;
    /** Where the dialog sits on the screen (a Gravity); 0 keeps the style's place. */
    public int gravity;
    /**
     * A tier choice without callbacks: the primary button (Pro) runs buttonPrimaryAction, the
     * secondary (Standard) buttonSecondaryAction; either closes the dialog first.
     */
    public Function0<Unit> buttonPrimaryAction;
    public Function0<Unit> buttonSecondaryAction;
    /** Run when the dialog goes away, however it was closed. */
    public Function0<Unit> onDismiss;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CenterDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet);
            if (gravity != 0) {
                getDialog().getWindow().setGravity(gravity);
            }
        }
        return inflater.inflate(R.layout.dialog_error, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ImageView icon = view.findViewById(R.id.ivIcon);
        if (iconRes != 0) {
            icon.setImageResource(iconRes);
        } else if (uriOrPath != null && !uriOrPath.isEmpty()) {
            icon.setImageURI(uriOrPath.contains(":") ? Uri.parse(uriOrPath) : Uri.fromFile(new java.io.File(uriOrPath)));
        } else if (backgroundResId != 0) {
            icon.setImageResource(backgroundResId);
        } else {
            icon.setVisibility(View.GONE);
        }
        TextView titleView = view.findViewById(R.id.tvTitle);
        titleView.setText(title);
        titleView.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        TextView messageView = view.findViewById(R.id.tvMessage);
        messageView.setText(message);
        messageView.setGravity(messageGravity);
        if (primaryCallback == null) {
            primaryCallback = choice(R.string.dialog_choice_pro, buttonPrimaryAction);
        }
        if (secondaryCallback == null) {
            secondaryCallback = choice(R.string.dialog_choice_standard, buttonSecondaryAction);
        }
        bindButton(view.findViewById(R.id.btnPrimary), primaryCallback, 0);
        bindButton(view.findViewById(R.id.btnSecondary), secondaryCallback, 1);
    }

    private void bindButton(TextView button, TierActionCallback callback, int index) {
        if (callback == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(index == 0 && buttonText != null ? buttonText : callback.getLabel());
        button.setOnClickListener(new SheetButtonClickListener(this, index));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismiss != null) {
            onDismiss.invoke();
        }
    }

    /** The button of a tier choice: closes the dialog, then runs the action; null without one. */
    private TierActionCallback choice(int label, Function0<Unit> action) {
        if (action == null) {
            return null;
        }
        String text = getString(label);
        return new TierActionCallback() {
            @Override
            public void onConfirm(Dialog dialog) {
                dismissAllowingStateLoss();
                action.invoke();
            }

            @Override
            public String getLabel() {
                return text;
            }
        };
    }
}
