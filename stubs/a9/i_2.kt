// Stand-in for Glide's encoding options in their obfuscated form; app.dispatch.CallbackHandler reads none.
package a9

class i_2
