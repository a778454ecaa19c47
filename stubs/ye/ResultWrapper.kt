// Stand-in for a wrapper of the in-app update SDK's component in its obfuscated form (no registry
// serves it): holds the payload that app.helpers.CallbackHolder hands it.
package ye

class ResultWrapper(@JvmField val payload: Payload)
