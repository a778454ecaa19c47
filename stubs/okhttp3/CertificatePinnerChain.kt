@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Stand-in for OkHttp's private lambda of CertificatePinner.check, as
// androidx.room.ArgumentBoundFunction0 2 calls it (CertificatePinner.a): the peer certificates,
// cleaned by the pinner's chain cleaner when it has one, as X.509 certificates.
package okhttp3

import java.security.cert.X509Certificate

fun CertificatePinner.Companion.a(
    pinner: CertificatePinner,
    peerCertificates: List<*>,
    hostname: String,
): List<X509Certificate> {
    @Suppress("UNCHECKED_CAST")
    val chain = peerCertificates as List<java.security.cert.Certificate>
    return (pinner.certificateChainCleaner?.clean(chain, hostname) ?: chain).map { it as X509Certificate }
}
