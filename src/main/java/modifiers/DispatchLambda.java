/*
 * Runs one of several captured UI actions chosen by kind, using two stored references whose types
 * depend on that kind. invoke returns Unit after calling runAction for every kind except 19, which
 * instead steps a Cursor and returns a value. Depending on the kind, runAction shows an image,
 * shares a result video, logs onboarding analytics after updating state or invoking a callback, or
 * switches the photo editor's tool. Every case casts ref1 and ref2 to the types it expects, so a
 * kind paired with the wrong references fails with ClassCastException.
 */
package modifiers;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;


import analytics.AnalyticsTracker;
import functions.BrushChangeCallback;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.flow.MutableStateFlow;
import onboarding.OnboardingUiState;
import onboarding.OnboardingViewModel;
import androidx.compose.foundation.pager.PagerState;
import ixvelio.app.remove.customview.BeforeAfterImageSlider;
import jvm.ActivityUtils;
import app.remove.tasks.RestorationUiModel;
import app.remove.tasks.RestorationViewModel;
import app.velrirel.ShareTarget;
import app.velrirel.AnimeImageState;
import app.velrirel.AnimeResultUiModel;
import app.velrirel.VelriRelViewModel;
import app.support.StreamBridge;
import app.util.AppUtilsKt;
import editortasks.ExportJob;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import launcher.CoroutineLauncher;
import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder;
import ixvelio.app.remove.screen.photoeditor.EditorActivity;
import ixvelio.app.remove.screen.photoeditor.navigation.EditorNavigationItem;
import ixvelio.app.remove.screen.photoeditor.text.TextMenuView;
import ixvelio.app.remove.screen.photoeditor.view.EditorToolMenuView;
import ixvelio.app.remove.screen.photoeditor.view.SnapPhotoEditorView;
import textmenu.TextMenu;
import textmenu.TextMenuTab;
import textmenu.TextMenuTabs;

// One lambda class shared by many call sites; kind selects which captured action runs.
public final class DispatchLambda extends Lambda<Object> implements BrushChangeCallback {
    /**
     * The meaning of ref1 and ref2 depends on kind; for example, kind 18 expects a
     * BeforeAfterImageSlider and a String.
     */
    public final int kind;
    public final Object ref1;
    public final Object ref2;

    public DispatchLambda(int kind, Object first, Object second) {
        super(0);
        this.kind = kind;
        this.ref1 = first;
        this.ref2 = second;
    }

    /**
     * Builds the same object as the other constructor, only with the arguments in a different
     * order: second still goes to ref2 and first to ref1.
     */
    public DispatchLambda(Object second, Object first, int kind) {
        super(0);
        this.kind = kind;
        this.ref2 = second;
        this.ref1 = first;
    }

    /**
     * Performs the side effect for every kind except 19; an unlisted kind, including 19, falls to
     * the default restoration share.
     */
    public final void runAction() {
        String str = "";
        String path = null;
        Object first = this.ref1;
        Object second = this.ref2;
        switch (this.kind) {
            case 18:
                ((BeforeAfterImageSlider) first).setAfterImage((String) second, false);
                return;
            case 20: {
                VelriRelViewModel viewModel = (VelriRelViewModel) first;
                Context context = viewModel.context;
                AnimeImageState image = ((AnimeResultUiModel) viewModel.state.getValue()).current;
                if (image != null) {
                    path = image.processedPath;
                }
                // If there is no current image or no processed path, an empty string rather than
                // null is passed to shareFile.
                ActivityUtils.shareFile(context, path != null ? path : str, "video/*", (ShareTarget) second);
                return;
            }
            case 21:
                ((Function0) second).invoke();
                // The callback runs before the event is built, so the logged page is the pager's
                // current page as read after the callback.
                AnalyticsTracker.getInstance().client.logEvent(null, "ONBOARD_WALKTHROUGH_CLICK_SKIP", com.bumptech.glide.e_2.v(new kotlin.Pair("step", "step_" + ((PagerState) first).getCurrentPage())), false);
                return;
            case 22: {
                OnboardingViewModel viewModel = (OnboardingViewModel) first;
                MutableStateFlow uiState;
                Object value;
                // Retries compareAndSet until no other update slips in between the read and the
                // write; the copy keeps isLoading and sets its second argument to true.
                do {
                    uiState = viewModel.getUiState();
                } while (!uiState.compareAndSet(value = uiState.getValue(), ((OnboardingUiState) value).copy(((OnboardingUiState) value).isLoading(), true)));
                Bundle bundle = com.bumptech.glide.e_2.v(new kotlin.Pair("step", "step_" + ((PagerState) second).getCurrentPage()));
                AnalyticsTracker.getInstance().client.logEvent(null, "ONBOARD_WALKTHROUGH_CLICK_NEXT", bundle, false);
                return;
            }
            case 23: {
                EditorActivity editorActivity = (EditorActivity) first;
                EditorToolMenuView toolMenu = editorActivity.getEditorToolMenu();
                EditorNavigationItem tool = (EditorNavigationItem) second;
                toolMenu.setTool(tool);
                int ordinal = tool.ordinal();
                // Ordinals 3 and 4 depend on the declaration order of EditorNavigationItem. Reordering
                // that enum changes which tool loads the sticker menu and which opens the text menu.
                if (ordinal == 3) {
                    // Launches an ExportJob for the activity through StreamBridge.produceIn in the
                    // activity's coroutine scope.
                    StreamBridge.produceIn(CoroutineLauncher.scope(editorActivity), null, 0, new ExportJob(editorActivity, null), 3);
                } else if (ordinal == 4) {
                    TextMenuView menuText = editorActivity.getBinding().editorPanel.getMenuText();
                    // Builds three tabs: the default tab, a Colorful tab of eleven fixed colours
                    // with size 0, and a Size tab of eleven sizes from 16 to 36 in steps of 2 with
                    // colour 0.
                    menuText.setTextMenu(new TextMenu(ArraysKt.toList(new TextMenuTab[]{TextMenuTabs.DEFAULT, new TextMenuTab(ArraysKt.toList(new TextStyleBuilder[]{new TextStyleBuilder("text_color_white", 0.0f, -1, 250), new TextStyleBuilder("text_color_black", 0.0f, -16777216, 250), new TextStyleBuilder("text_color_cyan", 0.0f, -16711681, 250), new TextStyleBuilder("text_color_blue", 0.0f, -16776961, 250), new TextStyleBuilder("text_color_ltgray", 0.0f, -3355444, 250), new TextStyleBuilder("text_color_gray", 0.0f, -7829368, 250), new TextStyleBuilder("text_color_dkgray", 0.0f, -12303292, 250), new TextStyleBuilder("text_color_green", 0.0f, -16711936, 250), new TextStyleBuilder("text_color_magenta", 0.0f, -65281, 250), new TextStyleBuilder("text_color_red", 0.0f, -65536, 250), new TextStyleBuilder("text_color_yello", 0.0f, -256, 250)}), R.string.editor_tool_text_tab_title_colorful, "Colorful"), new TextMenuTab(ArraysKt.toList(new TextStyleBuilder[]{new TextStyleBuilder("text_size_16", 16.0f, 0, 252), new TextStyleBuilder("text_size_18", 18.0f, 0, 252), new TextStyleBuilder("text_size_20", 20.0f, 0, 252), new TextStyleBuilder("text_size_22", 22.0f, 0, 252), new TextStyleBuilder("text_size_24", 24.0f, 0, 252), new TextStyleBuilder("text_size_26", 26.0f, 0, 252), new TextStyleBuilder("text_size_28", 28.0f, 0, 252), new TextStyleBuilder("text_size_30", 30.0f, 0, 252), new TextStyleBuilder("text_size_32", 32.0f, 0, 252), new TextStyleBuilder("text_size_34", 34.0f, 0, 252), new TextStyleBuilder("text_size_36", 36.0f, 0, 252)}), R.string.editor_tool_text_tab_title_size, "Size")})));
                }
                // Runs for every tool, not only ordinals 3 and 4.
                Bitmap bitmap = editorActivity.getViewModel().getCurrentBitmap();
                // Throws if the view model holds no current bitmap, so this action requires a
                // loaded image.
                Intrinsics.checkNotNull(bitmap);
                SnapPhotoEditorView photoEditorView = editorActivity.getPhotoEditorView();
                // The width is cast to float before dividing, which avoids integer division: a
                // 1200x800 bitmap gives 1.5 rather than 1.
                float ratio = (float) bitmap.getWidth() / bitmap.getHeight();
                // Only text and sticker tools refit the graphic container to the bitmap's ratio
                // within the editor view's current size.
                if (tool.isTextOrStickers()) {
                    int width = photoEditorView.getWidth();
                    int height = photoEditorView.getHeight();
                    AppUtilsKt.fitViewToRatio(photoEditorView.photoEditor.graphicContainer, ratio, width, height, 0.0f);
                }
                return;
            }
            default: {
                RestorationViewModel viewModel = (RestorationViewModel) first;
                Context context = viewModel.context;
                // Shares the restoration video path, with the same empty-string fallback as kind
                // 20.
                String outputPath = ((RestorationUiModel) viewModel.uiState2.getValue()).videoInternalStoragePath;
                ActivityUtils.shareFile(context, outputPath != null ? outputPath : str, "video/*", (ShareTarget) second);
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object result = null;
        Object second = this.ref2;
        Object first = this.ref1;
        switch (this.kind) {
            case 18:
                runAction();
                return unit;
            case 19:
                // Advances the cursor and returns the second reference while a row remains; once
                // the cursor is exhausted, it returns null.
                return ((Cursor) first).moveToNext() ? (Cursor) second : result;
            case 20:
            case 21:
            case 22:
            case 23:
                runAction();
                return unit;
            // Every kind other than 19, listed or not, ends in runAction and returns Unit.
            default:
                runAction();
                return unit;
        }
    }
}
