// Stand-in for the delegate type that an outside event callback hands back.
package events

interface Delegate
