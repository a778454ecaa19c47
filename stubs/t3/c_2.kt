// Stand-in for an obfuscated media SDK type (t3.c_2) that DispatchAdapter's audio-attributes
// constructor takes only to pick its kind; the SDK itself is not rebuilt, so the type has no members.
package t3

class c_2
