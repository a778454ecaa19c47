// Stand-in for Glide's model loader factory in its obfuscated form, which
// app.callback2.FamousMountainsCallback implements: x builds a loader.
package g9

interface u_2 {
    fun x(factory: z_2): t_2
}
