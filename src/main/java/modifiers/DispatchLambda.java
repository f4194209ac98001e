package modifiers;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.File;
import java.util.ArrayList;

import analytics.AnalyticsClient;
import base.KeyValue;
import base.UnitValue;
import common.Extensions;
import drawcache.DrawCacheModifier;
import drawcache.DrawCacheScope;
import editortasks.ExportJob;
import events.QueuedEvent;
import focus.FocusModifierNode;
import focus.ScopeHolder;
import functions.NoArgFunction;
import functions.OneArgFunction;
import geometry.Bounds;
import geometry.Point2D;
import graphics.DrawCanvas;
import graphics.PaintHandle;
import guards.Guards;
import identity.IdentitySet;
import intrinsics.Checks;
import intrinsics.TypeRef;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import layoutcoords.LayoutCoords;
import lazyinit.LazyHolder;
import lifecycle.Lifecycles;
import listops.ListOps;
import material.AnimatedItemsState;
import material.DrawerCloseTask;
import material.DrawerController;
import material.DrawerPosition;
import material.ItemFilter;
import media.MediaRepository;
import navigation.BackStackEntry;
import navigation.NavState;
import nodes.DrawParams;
import nodes.LayoutCoordinator;
import onboarding.WalkthroughState;
import onboarding.WalkthroughViewModel;
import pager.Step;
import paging.PagedSource;
import prefs.StoreSpec;
import reflection.TypeHandle;
import registry.Registry;
import relocation.RelocationTarget;
import runtime.CompositionCore;
import runtime.ControllableComposition;
import runtime.MutableState;
import runtime.RecomposeHandle;
import runtime.RecomposeHandleImpl;
import scheduling.TaskQueue;
import sentinels.Sentinel;
import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.BeforeAfterImageSlider;
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder;
import ixvelio.app.remove.screen.photoeditor.EditorActivity;
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool;
import ixvelio.app.remove.screen.photoeditor.text.TextMenuView;
import ixvelio.app.remove.screen.photoeditor.view.EditorToolMenuView;
import ixvelio.app.remove.screen.photoeditor.view.SnapPhotoEditorView;
import ixvelio.app.remove.screen.picker.PickerViewModel;
import snapshots.SnapshotObserver;
import support.LambdaImpl;
import support.RectFactory;
import support.Sharing;
import support.ValueRef;
import text.Strings;
import textmenu.TextMenu;
import textmenu.TextMenuTab;
import textmenu.TextMenuTabs;
import uicore.ModifierKey;
import uicore.TaskLambda;
import uimodifier.ModifierElement;
import videoexport.VideoExportState;
import videoexport.VideoExportViewModel;
import app.velrirel.ShareTarget;
import videoresult.VideoItem;
import videoresult.VideoResultState;
import videoresult.VideoResultViewModel;
import viewfit.ViewFitting;

// One lambda class shared by many call sites; kind selects which captured action runs.
public final class DispatchLambda extends LambdaImpl implements NoArgFunction {
    /**
     * kind picks the branch that runs, and ref1 and ref2 mean something different in each branch.
     * The casts in each branch must match what the caller stored.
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
     * This constructor takes the same values in reverse order (second, first, kind) and gives the
     * same field assignment as the one above.
     */
    public DispatchLambda(Object second, Object first, int kind) {
        super(0);
        this.kind = kind;
        this.ref2 = second;
        this.ref1 = first;
    }

    /**
     * Boolean-returning kinds. invoke routes kinds 0, 1 and 3 here, so the default branch serves
     * kind 3.
     */
    public final Boolean evaluate() {
        Object first = this.ref1;
        Object second = this.ref2;
        switch (this.kind) {
            case 0:
                // The check short-circuits: the function in ref2 is not invoked while the state
                // already holds true.
                return Boolean.valueOf(((Boolean) ((MutableState) first).getValue()).booleanValue()
                        || ((Boolean) ((NoArgFunction) second).invoke()).booleanValue());
            case 1:
                ((ScopeHolder) second).register(ModifierKey.DEFAULT);
                return StateHelper.deriveState((MutableState) first);
            default: {
                DrawerController drawer = (DrawerController) first;
                // The close job is launched only if the swipe state accepts Closed. The result is
                // TRUE either way.
                if ((Boolean) drawer.swipeState.confirmChange.invoke(DrawerPosition.Closed)) {
                    Extensions.launchJob((CoroutineScope) second, null, 0, new DrawerCloseTask(drawer, null), 3);
                }
                return Boolean.TRUE;
            }
        }
    }

    /**
     * Unit-returning kinds: 5–12, 14, 16–18 and 20–23. Any kind above 24 that reaches invoke lands
     * in the default branch here.
     */
    public final void runAction() {
        String str = "";
        int present = 1;
        String path = null;
        Object first = this.ref1;
        Object second = this.ref2;
        switch (this.kind) {
            case 5: {
                Guards.checkReceiver(first);
                AnimatedItemsState itemsState = (AnimatedItemsState) second;
                // Items are pruned only while currentKey is non-null.
                if (!Checks.areEqual(null, itemsState.currentKey)) {
                    ArrayList items = itemsState.items;
                    Guards.checkReceiver(first);
                    ListOps.removeWhere(items, new ItemFilter(1));
                    RecomposeHandle handle = itemsState.recomposeHandle;
                    // A recomposition is requested only when both the handle and its owner exist.
                    // Otherwise the list changes with no invalidation.
                    if (handle != null) {
                        RecomposeHandleImpl handleImpl = (RecomposeHandleImpl) handle;
                        CompositionCore owner = handleImpl.owner;
                        if (owner != null) {
                            owner.invalidate(handleImpl, null);
                        }
                    }
                }
                return;
            }
            case 6:
                Guards.checkReceiver(second);
                throw null;
            case 7: {
                IdentitySet set = (IdentitySet) first;
                ControllableComposition composition = (ControllableComposition) second;
                // The count is read once, so elements added during the loop are not marked.
                int count = set.count;
                for (int index = 0; index < count; index++) {
                    Object element = set.get(index);
                    ((CompositionCore) composition).markChanged(element);
                }
                return;
            }
            case 8:
                Sentinel.observe(((SnapshotObserver) first).owner, (NoArgFunction) second);
                return;
            case 9:
                ((ValueRef) first).value = ((FocusModifierNode) second).readState();
                return;
            case 10: {
                DrawCacheModifier modifier = (DrawCacheModifier) ((ModifierElement) first);
                DrawParams params = (DrawParams) second;
                modifier.getClass();
                Checks.checkParameter(params, "params");
                DrawCacheScope cacheScope = modifier.cacheScope;
                cacheScope.getClass();
                // params is set and the old drawResult cleared before the build callback. This way
                // a result left from an earlier build cannot pass the check below, and the
                // callback must set a new one.
                cacheScope.params = params;
                cacheScope.drawResult = null;
                modifier.onBuildDrawCache.invoke(cacheScope);
                if (cacheScope.drawResult == null) {
                    throw new IllegalStateException("DrawResult not defined, did you forget to call onDraw?".toString());
                }
                return;
            }
            case 11: {
                LayoutCoordinator coordinator = (LayoutCoordinator) first;
                DrawCanvas canvas = (DrawCanvas) second;
                PaintHandle paint = LayoutCoordinator.sharedPaint;
                coordinator.drawWith(canvas);
                return;
            }
            case 12: {
                MutableState mutableState = (MutableState) first;
                // Steps an index through the array and wraps around. For example, with length 3
                // the value 2 becomes 0. An empty array throws ArithmeticException from % 0.
                mutableState.setValue(Integer.valueOf((((Number) mutableState.getValue()).intValue() + 1) % ((Object[]) second).length));
                return;
            }
            case 14: {
                NavState navState = (NavState) second;
                // Every entry in the current transitions value is marked complete.
                for (BackStackEntry entry : (Iterable<BackStackEntry>) navState.transitions.getValue()) {
                    navState.markComplete(entry);
                }
                return;
            }
            case 16: {
                LazyHolder holder = (LazyHolder) first;
                // create runs only while instance is null, so later calls keep the first instance.
                if ((holder.instance == null ? 0 : present) == 0) {
                    holder.instance = holder.create((TypeRef) second);
                }
                return;
            }
            case 17:
                ((TaskQueue) first).pending.addFirst((QueuedEvent) second);
                return;
            case 18:
                ((BeforeAfterImageSlider) first).showImage((String) second, false);
                return;
            case 20: {
                VideoResultViewModel viewModel = (VideoResultViewModel) first;
                Context context = viewModel.context;
                // If there is no image or no file path, an empty path is passed to shareFile.
                VideoItem image = ((VideoResultState) viewModel.state.getValue()).image;
                if (image != null) {
                    path = image.filePath;
                }
                Sharing.shareFile(context, path != null ? path : str, "video/*", (ShareTarget) second);
                return;
            }
            case 21:
                ((NoArgFunction) second).invoke();
                // The callback runs before the skip event is logged. The step parameter is the
                // step id prefixed with "step_".
                AnalyticsClient.get().tracker.logEvent(null, "ONBOARD_WALKTHROUGH_CLICK_SKIP", com.bumptech.glide.e_2.v(new KeyValue[]{new KeyValue("step", Strings.prefixed("step_", ((Step) first).getStepId()))}), false);
                return;
            case 22: {
                WalkthroughViewModel viewModel = (WalkthroughViewModel) first;
                MutableStateFlow uiState;
                Object value;
                // compareAndSet retries until the state copy is written against an unchanged
                // value, so a concurrent update is not overwritten.
                do {
                    uiState = viewModel.uiState;
                } while (!uiState.compareAndSet(value = uiState.getValue(), WalkthroughState.copy((WalkthroughState) value, false, true, 1)));
                Bundle bundle = com.bumptech.glide.e_2.v(new KeyValue[]{new KeyValue("step", Strings.prefixed("step_", ((Step) second).getStepId()))});
                AnalyticsClient.get().tracker.logEvent(null, "ONBOARD_WALKTHROUGH_CLICK_NEXT", bundle, false);
                return;
            }
            case 23: {
                EditorActivity editorActivity = (EditorActivity) first;
                int defaultIndex = EditorActivity.DEFAULT_INDEX;
                EditorToolMenuView toolMenu = editorActivity.getEditorToolMenu();
                EditorTool tool = (EditorTool) second;
                toolMenu.setTool(tool);
                int ordinal = tool.ordinal();
                // Ordinals 3 and 4 depend on the declaration order of EditorTool. Reordering that
                // enum changes which tool exports and which opens the text menu.
                if (ordinal == 3) {
                    Extensions.launchJob(Lifecycles.scopeOf(editorActivity), null, 0, new ExportJob(editorActivity, null), 3);
                } else if (ordinal == 4) {
                    TextMenuView menuText = editorActivity.getBinding().editorPanel.getMenuText();
                    // Colours are packed ARGB ints. For example, -1 is 0xFFFFFFFF and -16777216 is
                    // 0xFF000000.
                    menuText.setTextMenu(new TextMenu(Extensions.toList(new TextMenuTab[]{TextMenuTabs.DEFAULT, new TextMenuTab(Extensions.toList(new TextStyleBuilder[]{new TextStyleBuilder("text_color_white", 0.0f, -1, 250), new TextStyleBuilder("text_color_black", 0.0f, -16777216, 250), new TextStyleBuilder("text_color_cyan", 0.0f, -16711681, 250), new TextStyleBuilder("text_color_blue", 0.0f, -16776961, 250), new TextStyleBuilder("text_color_ltgray", 0.0f, -3355444, 250), new TextStyleBuilder("text_color_gray", 0.0f, -7829368, 250), new TextStyleBuilder("text_color_dkgray", 0.0f, -12303292, 250), new TextStyleBuilder("text_color_green", 0.0f, -16711936, 250), new TextStyleBuilder("text_color_magenta", 0.0f, -65281, 250), new TextStyleBuilder("text_color_red", 0.0f, -65536, 250), new TextStyleBuilder("text_color_yello", 0.0f, -256, 250)}), R.string.editor_tool_text_tab_title_colorful, "Colorful"), new TextMenuTab(Extensions.toList(new TextStyleBuilder[]{new TextStyleBuilder("text_size_16", 16.0f, 0, 252), new TextStyleBuilder("text_size_18", 18.0f, 0, 252), new TextStyleBuilder("text_size_20", 20.0f, 0, 252), new TextStyleBuilder("text_size_22", 22.0f, 0, 252), new TextStyleBuilder("text_size_24", 24.0f, 0, 252), new TextStyleBuilder("text_size_26", 26.0f, 0, 252), new TextStyleBuilder("text_size_28", 28.0f, 0, 252), new TextStyleBuilder("text_size_30", 30.0f, 0, 252), new TextStyleBuilder("text_size_32", 32.0f, 0, 252), new TextStyleBuilder("text_size_34", 34.0f, 0, 252), new TextStyleBuilder("text_size_36", 36.0f, 0, 252)}), R.string.editor_tool_text_tab_title_size, "Size")})));
                }
                Bitmap bitmap = editorActivity.getState().sourceBitmap;
                // The source bitmap must be loaded by now. A 1200x800 bitmap gives ratio 1.5, and
                // a zero height gives an infinite or NaN float.
                Checks.checkNotNull(bitmap);
                SnapPhotoEditorView photoEditorView = editorActivity.getPhotoEditorView();
                float ratio = (float) bitmap.getWidth() / bitmap.getHeight();
                // The graphic container is refitted to the bitmap's aspect ratio only for text or
                // sticker tools.
                if (Extensions.isTextOrStickers(tool)) {
                    int width = photoEditorView.getWidth();
                    int height = photoEditorView.getHeight();
                    ViewFitting.fitViewToRatio(photoEditorView.photoEditor.getGraphicContainer(), ratio, width, height, 0.0f);
                }
                return;
            }
            default: {
                VideoExportViewModel viewModel = (VideoExportViewModel) first;
                Context context = viewModel.context;
                String outputPath = ((VideoExportState) viewModel.state.getValue()).outputPath;
                // If there is no output path yet, an empty path is passed to shareFile.
                Sharing.shareFile(context, outputPath != null ? outputPath : str, "video/*", (ShareTarget) second);
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        // Kinds that only run side effects return the Unit instance.
        UnitValue unit = UnitValue.INSTANCE;
        Object result = null;
        Object second = this.ref2;
        Object first = this.ref1;
        switch (this.kind) {
            case 0:
                return evaluate();
            case 1:
                return evaluate();
            case 2: {
                Bounds bounds = (Bounds) first;
                // Kind 2: given bounds win. Otherwise a rect is built at the origin using the
                // target's size, and the result is null when the target has no coordinates.
                if (bounds == null) {
                    LayoutCoords coords = ((RelocationTarget) second).coordinates();
                    if (coords != null) {
                        long size = kotlinx.coroutines.d0_2.Y(coords.size());
                        result = RectFactory.fromOriginAndSize(Point2D.ORIGIN, size);
                    }
                } else {
                    result = bounds;
                }
                return result;
            }
            case 3:
                return evaluate();
            case 4:
                return new DrawerController((DrawerPosition) first, (OneArgFunction) second);
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                runAction();
                return unit;
            case 13: {
                Context context = (Context) first;
                Checks.checkExpression(context, "applicationContext");
                String name = ((StoreSpec) second).name;
                Checks.checkParameter(name, "name");
                String fileName = Checks.appendTo(".preferences_pb", name);
                Checks.checkParameter(fileName, "fileName");
                // The file is placed under the application context's files directory, so the path
                // does not depend on which Context was captured.
                return new File(context.getApplicationContext().getFilesDir(), Checks.appendTo(fileName, "datastore/"));
            }
            case 14:
                runAction();
                return unit;
            case 15:
                return Registry.resolve((Registry) first, (TypeHandle) second);
            case 16:
            case 17:
            case 18:
                runAction();
                return unit;
            case 19:
                // Returns the second cursor each time the first one advances, and null once the
                // first is exhausted.
                return ((Cursor) first).moveToNext() ? (Cursor) second : result;
            case 20:
            case 21:
            case 22:
            case 23:
                runAction();
                return unit;
            case 24: {
                MediaRepository repository = ((PickerViewModel) first).mediaRepository;
                String album = (String) second;
                repository.getClass();
                Checks.checkParameter(album, "album");
                // The paging source reads the given album through the view model's repository.
                return new PagedSource(new TaskLambda(12, repository, album));
            }
            default:
                runAction();
                return unit;
        }
    }
}
