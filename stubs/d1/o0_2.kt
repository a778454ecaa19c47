// Stand-in for CameraX's video encoder session in its obfuscated form: l() ends the session.
package d1

interface o0_2 {
    fun l()
}
