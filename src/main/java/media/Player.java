package media;

/** What the screens ask of the app's player beyond media3's Player: to be given a media item. */
public interface Player {
    void setMediaItem(MediaItem item);
}
