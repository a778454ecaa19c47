// Stand-in for a camera library internal (obfuscated, no registry serves it as a public class) that androidx.room.k1_2 kind 24 submits: a queued task.
package support

interface TaskItem
