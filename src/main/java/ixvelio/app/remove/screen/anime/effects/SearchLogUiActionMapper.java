package ixvelio.app.remove.screen.anime.effects;

import android.view.View;

/**
 * The app's merged click listener under the name the photo editor's bottom bar builds it by
 * (new SearchLogUiActionMapper(6, owner, tool)): the click goes to DispatchingClickListener.
 */
public final class SearchLogUiActionMapper implements View.OnClickListener {
    private final DispatchingClickListener listener;

    public SearchLogUiActionMapper(int index, Object owner, Object item) {
        this.listener = new DispatchingClickListener(index, owner, item);
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
    }
}
