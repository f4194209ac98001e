package common;

import internal.MutablePropertyReference;
import internal.ViewVisibilityAnimator;

/** Helpers of the app's generated controllers and models under the names they call. */
public final class CommonHelpers {
    private CommonHelpers() {
    }

    /** The reference to a delegated property, made by the factory (Reflection.mutableProperty1). */
    /** bundleOf(key to value) for one string extra (an analytics event's parameters). */
    public static android.os.Bundle bundleOf(String key, String value) {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static MutablePropertyReference mutableProperty(Class<?> owner, String name, String signature, int flags, ViewVisibilityAnimator factory) {
        return factory.mutableProperty(owner, name, signature, flags);
    }

    /** The hash of a generated model's unset fields: ((((h * m1 + a1) * m2 + a2) * m3 + a3) * m4 + a4) * m5. */
    public static int combineHash(int h, int m1, int a1, int m2, int a2, int m3, int a3, int m4, int a4, int m5) {
        return ((((h * m1 + a1) * m2 + a2) * m3 + a3) * m4 + a4) * m5;
    }
}
