// Stand-in for an internal SDK options type in its obfuscated form; a6.k keeps it.
package ne

class f_2
