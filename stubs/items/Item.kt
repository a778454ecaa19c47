// Stand-in for the media player's list item type that app.dispatch3.TaggedDispatcher adds to a
// list builder.
package items

open class Item
