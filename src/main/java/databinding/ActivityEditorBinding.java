/*
 * Looks up every view of the photo editor layout once, when the binding is built, and keeps each
 * in a public final field so callers skip repeated findViewById calls. inflate creates the view
 * tree and hands its root to the private constructor, which resolves each id against that root.
 * The nested Toolbar resolves its three buttons only within the toolbar view. Two fields are
 * second names for views already held: editorPanel and compareButton point at the same objects as
 * editorToolMenu and btnCompare.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.photoeditor.navigation.EditorCropBottomNavigationView;
import ixvelio.app.remove.screen.photoeditor.navigation.EditorMainBottomNavigationView;
import ixvelio.app.remove.screen.photoeditor.view.EditorToolMenuView;
import ixvelio.app.remove.screen.photoeditor.view.FilterSlider;
import ixvelio.app.remove.screen.photoeditor.view.SnapPhotoEditorView;

/** The binding of activity_editor, the photo editor screen. */
public final class ActivityEditorBinding {
    public final View root;
    public final Toolbar toolbar;
    public final SnapPhotoEditorView snapPhotoEditorView;
    public final ImageView imgOriginal;
    public final EditorToolMenuView editorToolMenu;
    /** The tool menus as the merged tool handler (DispatchLambda kind 23) names them. */
    public final EditorToolMenuView editorPanel;
    public final EditorMainBottomNavigationView bottomNavigation;
    public final EditorCropBottomNavigationView toolActionBar;
    public final FilterSlider sliderFilter;
    public final View viewSliderBlur;
    public final ImageButton btnCompare;
    /** The compare button as the merged touch listener names it. */
    public final ImageButton compareButton;
    public final ImageButton btnUndo;
    public final ImageButton btnRedo;

    /** The top bar: back, revert and save. */
    public static final class Toolbar {
        public final View root;
        public final ImageButton btnBack;
        public final View btnRevert;
        public final View btnSave;

        Toolbar(View root) {
            this.root = root;
            this.btnBack = root.findViewById(R.id.btn_back);
            this.btnRevert = root.findViewById(R.id.btn_revert);
            this.btnSave = root.findViewById(R.id.btn_save);
        }
    }

    private ActivityEditorBinding(View root) {
        this.root = root;
        // Toolbar searches only inside the view found under R.id.toolbar. If that id is absent,
        // the lookup yields null and the Toolbar constructor fails on root.findViewById.
        this.toolbar = new Toolbar(root.findViewById(R.id.toolbar));
        this.snapPhotoEditorView = root.findViewById(R.id.snap_photo_editor_view);
        this.imgOriginal = root.findViewById(R.id.img_original);
        this.editorToolMenu = root.findViewById(R.id.editor_tool_menu);
        // Same instance as editorToolMenu, not a second lookup, so any listener or state set
        // through either name lands on the one view.
        this.editorPanel = editorToolMenu;
        this.bottomNavigation = root.findViewById(R.id.bottom_navigation);
        this.toolActionBar = root.findViewById(R.id.tool_action_bar);
        this.sliderFilter = root.findViewById(R.id.slider_filter);
        this.viewSliderBlur = root.findViewById(R.id.view_slider_blur);
        this.btnCompare = root.findViewById(R.id.btn_compare);
        this.compareButton = btnCompare;
        this.btnUndo = root.findViewById(R.id.btn_undo);
        this.btnRedo = root.findViewById(R.id.btn_redo);
    }

    public static ActivityEditorBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the inflated root comes back unattached, and
        // its own layout_ params are not applied. The caller must place it, for example with
        // setContentView.
        return new ActivityEditorBinding(inflater.inflate(R.layout.activity_editor, null, false));
    }
}
