// Stand-in for a class of Firebase Cloud Messaging in its obfuscated form, which no registry serves:
// app.dispatch.CallbackHandler reads only the view it holds (d).
package com.google.firebase.messaging

class t_2(@JvmField val d: Any?)
