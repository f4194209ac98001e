/*
 * Handles the two buttons of PermissionDialogFragment: action 0 is cancel and closes the dialog,
 * while any other value is go-to-settings, which closes the dialog and then runs the fragment's
 * onGoSettingCallback if one is set. Each branch starts with its own call carrying an event name
 * and an empty Bundle.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;

public final class PermissionClickListener implements View.OnClickListener {

    public final int action;

    public final PermissionDialogFragment owner;

    public PermissionClickListener(PermissionDialogFragment permissionDialogFragment, int i) {
        this.action = i;
        this.owner = permissionDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        PermissionDialogFragment permissionDialogFragment = this.owner;
        switch (this.action) {
            case 0:
                oh.d_2.n(permissionDialogFragment, "this$0");
                Bundle bundle = new Bundle();
                fd.a_2.a().a.b(null, "POPUP_PERMISSION_CLICK_CANCEL", bundle, false);
                permissionDialogFragment.dismiss();
                return;
            default:
                oh.d_2.n(permissionDialogFragment, "this$0");
                Bundle bundle2 = new Bundle();
                fd.a_2.a().a.b(null, "POPUP_PERMISSION_CLICK_GO_SETTING", bundle2, false);
                permissionDialogFragment.dismiss();
                // The callback is read after dismiss, and a null callback leaves the click as a
                // plain close.
                kotlin.jvm.functions.Function0 onGoSettingCallback = permissionDialogFragment.onGoSettingCallback;
                if (onGoSettingCallback != null) {
                    onGoSettingCallback.invoke();
                    return;
                }
                return;
        }
    }
}
