// Stand-in for the networking SDK's request type, whose response kind support.CommonUtils.closeBody
// reads (kind 4: the caller takes the OkHttp response itself, so its body is left open).
package network

interface NetworkRequest {
    val responseType: Int
}
