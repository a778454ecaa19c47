// Stand-in for a value type of the in-app update SDK's component in its obfuscated form (no
// registry serves it): what app.helpers.CallbackHolder reads from its source and wraps.
package ye

interface Payload
