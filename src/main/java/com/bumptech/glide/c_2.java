package com.bumptech.glide;

/** The state check (Preconditions.checkState) the player code calls by this name. */
public final class c_2 {
    private c_2() {
    }

    public static void l(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
