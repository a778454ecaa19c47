// Stand-in for a camera library internal (obfuscated, no registry serves it as a public class) that androidx.room.k1_2 kind 21 hands on: a released resource.
package release

interface ResourceReleaser
