/*
 * Indexes CA certificates by subject name so that an issuer can be found for a certificate. The
 * constructor groups the given certificates into ordered sets keyed by subject. The lookup checks
 * the set for the certificate's issuer name and returns the first member whose public key verifies
 * the signature.
 */
package security.trust.chain;

import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import intrinsics.KotlinIntrinsics;

import okhttp3.internal.tls.TrustRootIndex;

public final class CaCertificateIndex implements TrustRootIndex {
    /**
     * Several certificates can share one subject, for example with different keys, so each name
     * maps to a set of them.
     */
    public final LinkedHashMap<X500Principal, Set<X509Certificate>> issuersByPrincipal;

    public CaCertificateIndex(X509Certificate... caCerts) {
        KotlinIntrinsics.checkNotNullParameter(caCerts, "caCerts");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (X509Certificate x509Certificate : caCerts) {
            X500Principal x500PrincipalSubjectX500Principal = x509Certificate.getSubjectX500Principal();
            KotlinIntrinsics.checkNotNullExpressionValue(x500PrincipalSubjectX500Principal, "caCert.subjectX500Principal");
            // The set is created the first time a subject appears; a certificate given twice is
            // stored once.
            Object linkedHashSet = linkedHashMap.get(x500PrincipalSubjectX500Principal);
            if (linkedHashSet == null) {
                linkedHashSet = new LinkedHashSet();
                linkedHashMap.put(x500PrincipalSubjectX500Principal, linkedHashSet);
            }
            ((Set) linkedHashSet).add(x509Certificate);
        }
        this.issuersByPrincipal = linkedHashMap;
    }

    // Returns the first CA certificate whose public key verifies the signature of cert, or null.
    @Override
    public final X509Certificate findByIssuerAndSignature(X509Certificate cert) {
        KotlinIntrinsics.checkNotNullParameter(cert, "cert");
        // The certificate's issuer name is matched against CA subject names; if no set exists, no
        // issuer is known.
        Set set = (Set) this.issuersByPrincipal.get(cert.getIssuerX500Principal());
        if (set == null) {
            return null;
        }
        Iterator it = set.iterator();
        while (true) {
            if (!it.hasNext()) {
                return null;
            }
            Object next = it.next();
            X509Certificate x509Certificate = (X509Certificate) next;
            boolean z = false;
            // Any verification exception just rejects this candidate, and the loop moves on to the
            // next one.
            try {
                cert.verify(x509Certificate.getPublicKey());
                z = true;
            } catch (Exception unused) {
            }
            if (z) {
                return (X509Certificate) next;
            }
        }
    }

    @Override
    public final boolean equals(Object other) {
        // Equality compares the maps entry by entry, so insertion order does not matter.
        return other == this || ((other instanceof CaCertificateIndex) && KotlinIntrinsics.areEqual(((CaCertificateIndex) other).issuersByPrincipal, this.issuersByPrincipal));
    }

    @Override
    public final int hashCode() {
        return this.issuersByPrincipal.hashCode();
    }
}
