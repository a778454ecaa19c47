// Stand-in for a camera SDK's file output options, which wrap their internal values.
package output

class FileOutputSpec(val config: FileOutputConfig)
