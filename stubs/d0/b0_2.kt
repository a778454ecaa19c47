// Stand-in for a merged internal interface of an SDK (obfuscated, no registry serves it) that
// app.callback2.FamousMountainsCallback implements: a CameraX provider (l) and a JSON reply (e).
package d0

import org.json.JSONObject

interface b0_2 {
    fun l(): j0.r1_2

    fun e(data: JSONObject)
}
