// Stand-in for a camera library internal (obfuscated, no registry serves it as a public class) that androidx.room.k1_2 kind 27 compares: the request that an error names.
package state

interface CameraErrorCode
