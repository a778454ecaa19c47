// Stand-in for a CameraX task in its obfuscated form, which app.dispatch.CallbackHandler runs.
package t0

interface g_2 : Runnable
