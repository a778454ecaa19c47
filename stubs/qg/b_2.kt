// Stand-in for Crashlytics' app settings in their obfuscated form, which app.callback2.DispatchAdapter receives; no members are read.
package qg

class b_2
