// Stand-in for a camera SDK's internal values of a file output: size limit, duration limit, file.
package output

import java.io.File

class FileOutputConfig(val fileSizeLimit: Long, val durationLimitMillis: Long, val file: File)
