package app.tools.items;

/** A tool tile's look: SMALL stacks icon over short name, MEDIUM puts the full name beside the icon. */
public enum ServiceStyle {
    SMALL,
    MEDIUM
}
