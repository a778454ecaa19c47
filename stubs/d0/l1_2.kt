// Stand-in for CameraX's surface request in its obfuscated form, which app.callback2.DispatchAdapter receives; no members are stood in.
package d0

open class l1_2
