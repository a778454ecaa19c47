/*
 * Lists a directory's entries, closing the directory stream before returning.
 */
package app.ads.stub

import java.nio.file.Files
import java.nio.file.Path

fun Path.listEntries(): List<Path> = Files.newDirectoryStream(this, "*").use { it.toList() }
