// Stand-in for a camera library internal (obfuscated, no registry serves it as a public class) that androidx.room.k1_2 kind 1 casts to: a session configuration.
package core

interface SessionConfig
