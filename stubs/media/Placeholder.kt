// Stand-in for a placeholder type that an outside callback may hand back.
package media

interface Placeholder
