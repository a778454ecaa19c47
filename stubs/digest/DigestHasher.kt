// Stand-in for an SDK's hasher over a message digest (see app.net.ConfigSource, which makes one
// over SHA-256 for each get).
package digest

import java.security.MessageDigest

class DigestHasher(@JvmField val digest: MessageDigest)
