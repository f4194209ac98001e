package ui;

/** A key and its value (Kotlin's Pair) as the screens build fragment arguments from them. */
public final class BackgroundSelection {
    public final String first;
    public final Object second;

    public BackgroundSelection(String first, Object second) {
        this.first = first;
        this.second = second;
    }
}
