/*
 * Abstract Binder base for the install referrer service, with DESCRIPTOR_ID set to zero.
 */
package installreferrer;

import android.os.Binder;
import android.os.IInterface;

public abstract class InstallReferrerStub extends Binder implements InstallReferrerService, IInterface {

    static {
        DESCRIPTOR_ID = 0;
    }

    public static final int DESCRIPTOR_ID;
}
