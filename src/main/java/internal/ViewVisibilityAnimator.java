package internal;

/**
 * The factory the decompiled controllers hand to CommonHelpers.mutableProperty (Kotlin's
 * Reflection.mutableProperty1): it makes the property reference.
 */
public final class ViewVisibilityAnimator {
    public static final ViewVisibilityAnimator INSTANCE = new ViewVisibilityAnimator();

    private ViewVisibilityAnimator() {
    }

    public MutablePropertyReference mutableProperty(Class<?> owner, String name, String signature, int flags) {
        return new MutablePropertyReference(owner, name, signature, flags);
    }
}
