// Stand-in for Glide's end-of-stream exception of its image header reader (obfuscated form), which
// app.dispatch2.SpeedRepository throws when its stream ends early.
package j9

import java.io.IOException

class l : IOException("Unexpectedly reached end of a file")
