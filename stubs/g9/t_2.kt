// Stand-in for Glide's model loader in its obfuscated form, as app.callback2.FamousMountainsCallback
// returns it.
package g9

interface t_2
