/*
 * Maps plugin-relative paths into the rr_omni_file directory under the current host's files dir,
 * refusing any path that would leave it, and logs files that are not found.
 */
package app.plugin.files

import com.zenreno.smart.ActivityDisplayUtil
import com.zenreno.smart.refactor.ui.plugins.runtime.PluginRuntimeException
import app.logging.Logger2
import java.io.File

object PluginFileResolver {
    fun logFileNotFound(file: File, sourceUrl: String, relativePath: String, suffix: String) {
        Logger2.logWarning(
            "PluginRuntimeService", "$sourceUrl $suffix file not found " + "relativePath=$relativePath absolutePath=${file.absolutePath} " + "exists=${file.exists()} isFile=${file.isFile} isDirectory=${file.isDirectory}"
        )
    }

    /**
     * Backslashes become slashes and outer whitespace and slashes are trimmed, so " \a\b.txt "
     * becomes "a/b.txt"; "a//b", "." and ".." segments are rejected.
     */
    fun resolvePluginFile(path: String): File {
        val relativePath =
            path.replace('\\', '/').trim().trim('/')
        if (relativePath.isBlank() || relativePath.split('/')
                .any { it.isBlank() || it == "." || it == ".." }) {
            throw PluginRuntimeException(-1035, "plugin path not allowed")
        }

        val baseDir = File(
            ActivityDisplayUtil.getCurrentHost().filesDir, "rr_omni_file"
        ).canonicalFile
        val target = File(baseDir, relativePath).canonicalFile
        // Canonical paths resolve links, and requiring the separator after the base stops a
        // sibling such as "rr_omni_file2" passing the prefix test.
        if (target.path != baseDir.path && !target.path.startsWith(baseDir.path + File.separator)) {
            throw PluginRuntimeException(-1035, "plugin path escapes sandbox")
        }
        return target
    }
}
