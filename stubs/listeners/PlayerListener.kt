// Stand-in for the YouTube player library's listener told when its player is ready, as
// app.callbacks2.InitTask's copy of the library's set-up hands it on.
package listeners

interface PlayerListener
