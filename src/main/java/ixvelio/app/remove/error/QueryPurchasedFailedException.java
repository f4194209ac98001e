/*
 * Provides a final Throwable with a single message argument, which the constructor rejects with an
 * exception when it is null.
 */
package ixvelio.app.remove.error;

import androidx.annotation.Keep;

import intrinsics.KotlinIntrinsics;

@Keep
public final class QueryPurchasedFailedException extends Throwable {

    public static final int $stable = 0;

    public QueryPurchasedFailedException(String message) {
        super(message);
        KotlinIntrinsics.checkNotNullParameter(message, "message");
    }
}
