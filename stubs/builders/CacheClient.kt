// Stand-in for a camera SDK's generated builder of file output options: three optional values
// (file size limit, duration limit, file); kind tells which builder it is.
package builders

class CacheClient(val kind: Int) {
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null
}
