@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Stand-in for OkHttp's TLS connect step (ConnectPlan in later OkHttp; the served OkHttp 4 keeps it
// as a private lambda of RealConnection), as androidx.room.ArgumentBoundFunction0 3 calls it: the
// handshake's peer certificates, cleaned to the chain the pinner checks for the address's host.
package okhttp3.internal.connection

import java.security.cert.Certificate
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake

object ConnectPlan {
    @JvmStatic
    fun a(pinner: CertificatePinner, handshake: Handshake, address: Address): List<Certificate> =
        pinner.certificateChainCleaner!!.clean(handshake.peerCertificates, address.url.host)
}
