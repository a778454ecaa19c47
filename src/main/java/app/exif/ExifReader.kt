package app.exif

/** Reads the EXIF tags of an image. */
typealias ExifReader = androidx.exifinterface.media.ExifInterface
