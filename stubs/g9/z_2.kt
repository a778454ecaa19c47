// Stand-in for Glide's multi-model loader factory in its obfuscated form, which
// app.callback2.FamousMountainsCallback's loader factory receives and does not read.
package g9

class z_2
