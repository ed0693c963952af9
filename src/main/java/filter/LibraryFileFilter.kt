package filter

import java.io.File
import java.io.FilenameFilter

/** Kind 0 accepts the files whose name starts with [prefix] (copies of one native library). */
class LibraryFileFilter(private val prefix: String, private val kind: Int) : FilenameFilter {
    override fun accept(dir: File?, name: String): Boolean = name.startsWith(prefix)
}
