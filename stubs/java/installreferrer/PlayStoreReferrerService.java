/*
 * Stand-in for the Google Play Store's install referrer service (com.android.vending's
 * GetInstallReferrerService), written for this project: the Play Store is not on this machine. In
 * the app the referrer client (installreferrer.InstallReferrerProxy) talks to that service through
 * a binder; bind() hands it this in-process stand-in instead, which answers every request with no
 * referrer details, read by the app as "not available".
 */
package installreferrer;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class PlayStoreReferrerService extends InstallReferrerStub {
    private static final String DESCRIPTOR = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";

    /** The binder of the Play Store's referrer service: this stand-in. */
    public static IBinder bind(Context context) {
        return new PlayStoreReferrerService();
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** Not available: no referrer details for any package. */
    @Override
    public Bundle requestReferrer(Bundle request) {
        return null;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != FIRST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        Bundle request = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
        Bundle answer = requestReferrer(request);
        reply.writeNoException();
        if (answer == null) {
            reply.writeInt(0);
        } else {
            reply.writeInt(1);
            answer.writeToParcel(reply, 0);
        }
        return true;
    }
}
