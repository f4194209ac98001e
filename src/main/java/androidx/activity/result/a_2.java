package androidx.activity.result;

/** ActivityResultCallback under the name the decompiled fragments use: onActivityResult is a. */
public interface a_2 extends ActivityResultCallback<Object> {
    void a(Object result);

    @Override
    default void onActivityResult(Object result) {
        a(result);
    }
}
