/*
 * Answers the two choices of the tier selection popup for three screens, with type saying what
 * target holds: 0 an EditBackgroundFragment, 1 a RemoveBackgroundMainEditorFragment, any other
 * value a SkyWizardActivity. The standard choice launches a premium plan intent through the
 * target's premiumLauncher. The pro choice hands that screen's download coroutine to
 * m3.g_2.q(target).g.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import app.dialog.TierSelectionListener;
import editor.EditorDownloadCoroutine;
import app.helper.AppContextUtils;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;
import ixvelio.app.remove.screen.skywizard.SkyWizardActivity;
import ixvelio.app.remove.screen.skywizard.SkyWizardDownloadCoroutine;

public final class PremiumPopupCallback implements TierSelectionListener {
    public final int type;
    /**
     * Held as Object and cast according to type, so a target that does not match its type throws
     * ClassCastException in either callback.
     */
    public final Object target;

    public PremiumPopupCallback(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onStandardSelected() {
        int type = this.type;
        Object obj = this.target;
        switch (type) {
            case 0: {
                EditBackgroundFragment fragment = (EditBackgroundFragment) obj;
                androidx.activity.result.ActivityResultLauncher launcher = fragment.premiumLauncher;
                // Both fragment cases pass the same remove-background source string and a false
                // flag to createPremiumPlanIntent.
                launcher.launch(AppContextUtils.createPremiumPlanIntent("select_remove_bg_download_popup", false, fragment.U()));
                return;
            }
            case 1: {
                RemoveBackgroundMainEditorFragment fragment = (RemoveBackgroundMainEditorFragment) obj;
                androidx.activity.result.ActivityResultLauncher launcher = fragment.premiumLauncher;
                launcher.launch(AppContextUtils.createPremiumPlanIntent("select_remove_bg_download_popup", false, fragment.U()));
                return;
            }
            default: {
                SkyWizardActivity activity = (SkyWizardActivity) obj;
                androidx.activity.result.ActivityResultLauncher launcher = activity.premiumLauncher;
                // The activity itself is passed where the fragment cases pass U(), and the source
                // string names the sky wizard popup.
                launcher.launch(AppContextUtils.createPremiumPlanIntent("select_sky_wizard_download_popup", false, activity));
                return;
            }
        }
    }

    @Override
    public final void onProSelected() {
        int type = this.type;
        Object obj = this.target;
        switch (type) {
            case 0: {
                EditBackgroundFragment fragment = (EditBackgroundFragment) obj;
                // The coroutine gets the fragment as its target and a null continuation.
                m3.g_2.q(fragment).g(new DownloadImageCoroutine(fragment, null));
                return;
            }
            case 1: {
                RemoveBackgroundMainEditorFragment fragment = (RemoveBackgroundMainEditorFragment) obj;
                m3.g_2.q(fragment).g(new EditorDownloadCoroutine(fragment, null));
                return;
            }
            default: {
                SkyWizardActivity activity = (SkyWizardActivity) obj;
                m3.g_2.q(activity).g(new SkyWizardDownloadCoroutine(activity, null));
                return;
            }
        }
    }
}
