// Stand-in for the media player's track selection parameters that app.dispatch3.TaggedDispatcher
// hands to each track's info.
package selection

class SelectionParameters
