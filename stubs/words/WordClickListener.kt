// Stand-in for an interface of an SDK's insides that app.net.ConfigSource implements; the class
// overrides none of its methods.
package words

interface WordClickListener
