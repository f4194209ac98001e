/*
 * Bridges media3 player events to the app's PlayerListener. Each added listener gets its own
 * media3 listener on the player, which forwards play-state changes and errors to it.
 */
package playback;

import androidx.media3.common.Player;

import java.util.ArrayList;
import java.util.List;

import media.PlayerListener;

/** The app's listeners of one player; each added listener is told the player's events. */
public final class PlayerListeners {
    private final Player player;
    private final List<PlayerListener> listeners = new ArrayList<>();

    PlayerListeners(Player player) {
        this.player = player;
    }

    public boolean add(PlayerListener listener) {
        // Each call makes a new media3 listener, so adding the same listener twice forwards each
        // event to it twice.
        player.addListener(new Player.Listener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                listener.onIsPlayingChanged(isPlaying);
            }

            @Override
            public void onPlayerError(androidx.media3.common.PlaybackException error) {
                // Errors reach the app's listener wrapped in the app's PlaybackException, which
                // keeps media3's error code.
                listener.onPlayerError(new PlaybackException(error));
            }
        });
        return listeners.add(listener);
    }

    public int size() {
        return listeners.size();
    }
}
