package app.tools.sheet;

/** The translation axis a sliding view moves along; ViewVisibilityAnimator maps ordinals 0, 1, 2 to X, Y, Z. */
public enum Axis {
    X,
    Y,
    Z
}
