/*
 * Implementations add their key bytes to the MessageDigest they are given.
 */
package cache

import java.security.MessageDigest

/** Writes a cache option's value into the digest of a cache key. */
interface DigestKeyWriter {
    fun updateDigest(data: ByteArray, boxed: Any?, digest: MessageDigest)
}
