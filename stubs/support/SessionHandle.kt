// Stand-in for a camera library internal (obfuscated, no registry serves it as a public class) that androidx.room.k1_2 kind 23 hands on: an opened session.
package support

interface SessionHandle
