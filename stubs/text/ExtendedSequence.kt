// Stand-in for an SDK's character sequence type that app.net.ConfigSource checks for.
package text

interface ExtendedSequence : CharSequence
