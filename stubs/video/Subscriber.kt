// Stand-in for a camera library internal (obfuscated, no registry serves it as a public class) that androidx.room.k1_2 kind 28 removes: a subscriber of a registry.
package video

interface Subscriber
