// Stand-in for CameraX's audio source in its obfuscated form, which
// app.callback2.FamousMountainsCallback names in its release log.
package g1

class c_2
