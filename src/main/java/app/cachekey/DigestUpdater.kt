/*
 * Contract for feeding an option's key bytes and value into a MessageDigest.
 */
package app.cachekey

import java.security.MessageDigest

/** Adds an option's key bytes and value to a cache key's digest. */
interface DigestUpdater<T> {
    fun updateDigest(bArr: ByteArray, obj: T, messageDigest: MessageDigest)
}
