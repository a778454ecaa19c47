// Stand-in for a CameraX type in its obfuscated form that app.callback2.FamousMountainsCallback's
// l() names as its return type.
package j0

class r1_2
