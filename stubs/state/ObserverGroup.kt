// Stand-in for a camera library internal (obfuscated, no registry serves it as a public class) that androidx.room.k1_2 kind 28 casts to: a group of observers.
package state

interface ObserverGroup : ObserverRegistry
