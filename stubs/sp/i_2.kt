// Stand-in for kotlinx.coroutines' failed-send result in its obfuscated form.
package sp

class i_2
