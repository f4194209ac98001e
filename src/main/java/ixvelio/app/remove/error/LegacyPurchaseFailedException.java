/*
 * Declares a final Throwable subclass that holds one message string, checked for null right after
 * the superclass constructor runs.
 */
package ixvelio.app.remove.error;

import androidx.annotation.Keep;

import intrinsics.KotlinIntrinsics;

@Keep
public final class LegacyPurchaseFailedException extends Throwable {

    public static final int $stable = 0;

    public LegacyPurchaseFailedException(String message) {
        super(message);
        KotlinIntrinsics.checkNotNullParameter(message, "message");
    }
}
