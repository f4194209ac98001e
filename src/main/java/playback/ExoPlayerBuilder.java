package playback;

import android.content.Context;

/** Settings of a player to build; built is set once a player was made from it (a builder builds once). */
public final class ExoPlayerBuilder {
    public final Context context;
    public boolean built;

    public ExoPlayerBuilder(Context context) {
        this.context = context;
    }
}
