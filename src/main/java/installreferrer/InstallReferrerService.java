package installreferrer;

import android.os.Bundle;

/**
 * The Play Store's install referrer service (AIDL IGetInstallReferrerService): given a bundle with
 * "package_name", it answers the install's referrer details ("install_referrer", click and install
 * times), or null when it has none.
 */
public interface InstallReferrerService {
    Bundle requestReferrer(Bundle request);
}
