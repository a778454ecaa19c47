// Stand-in for a media player SDK's group of tracks.
package tracks

class MediaTrackGroup
