/*
 * Client-side Binder proxy that sends one Bundle to a remote install referrer service and returns
 * the Bundle it replies with, or null.
 */
package installreferrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;


public final class InstallReferrerProxy implements InstallReferrerService, IInterface {

    public final IBinder remote;

    public InstallReferrerProxy(IBinder iBinder) {
        remote = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    /**
     * Marshals the request as interface token, then a 1 marking a present Bundle, then the Bundle
     * itself, and calls transaction FIRST_CALL_TRANSACTION; a null bundle fails at writeToParcel.
     */
    public final Bundle requestReferrer(Bundle bundle) {
        try {
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            data.writeInt(1);
            bundle.writeToParcel(data, 0);
            Bundle bundle2 = null;
            Parcel reply = Parcel.obtain();
            try {
                remote.transact(IBinder.FIRST_CALL_TRANSACTION + 0, data, reply, 0);
                // Rethrows any exception the remote side wrote into the reply before the payload
                // is read.
                reply.readException();
            } catch (Throwable ex) {
                // On any failure the reply is recycled here before rethrowing. The data
                // parcel is recycled in every case.
                reply.recycle();
                throw ex;
            } finally {
                data.recycle();
            }
            // The reply mirrors the request layout: a zero int means no Bundle was returned.
            if (reply.readInt() != 0)
                bundle2 = (Bundle) Bundle.CREATOR.createFromParcel(reply);
            reply.recycle();
            return bundle2;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions such as RemoteException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
