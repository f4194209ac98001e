package dispatch;

import functions.ViewInflater;

import ixvelio.app.remove.screen.photoeditor.navigation.EditorMainBottomNavigationView;
import ixvelio.app.remove.screen.photoeditor.navigation.EditorNavigationListener;
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool;
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItemsFragment;
import kotlin.jvm.functions.Function1;

/**
 * An item click of the photo editor's lists, by kind (EditorActionFunction wires them): 26 a tool
 * of the bottom bar goes to the bar's listener; 28 a sticker goes to its page's itemClickCallback.
 */
public final class SwitchCallback implements ViewInflater, Function1<Object, Object> {
    public final Object target;
    public final int kind;

    public SwitchCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object item) {
        if (kind == 26) {
            EditorNavigationListener listener = ((EditorMainBottomNavigationView) target).getListener();
            if (listener != null) {
                listener.onToolSelected((EditorTool) item);
            }
        } else {
            Function1<Object, Object> callback = ((StickerItemsFragment) target).itemClickCallback;
            if (callback != null) {
                callback.invoke(item);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
