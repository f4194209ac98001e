/*
 * Defines a final Throwable that carries a non-null message and is kept through code shrinking by
 * the @Keep annotation.
 */
package ixvelio.app.remove.error;

import androidx.annotation.Keep;

import intrinsics.KotlinIntrinsics;

@Keep
public final class PurchaseFailedException extends Throwable {

    public static final int $stable = 0;

    public PurchaseFailedException(String message) {
        super(message);
        KotlinIntrinsics.checkNotNullParameter(message, "message");
    }
}
