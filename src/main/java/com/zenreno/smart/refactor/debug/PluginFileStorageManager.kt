package com.zenreno.smart.refactor.debug

import com.zenreno.smart.refactor.data.repo.plugins.PluginVerifier
import java.io.File

/**
 * File steps of a debug plugin install: unpacking the downloaded zip and moving the result.
 */
object PluginFileStorageManager {

    /** Deletes everything inside [dir] and keeps (or creates) the folder itself. */
    fun clearDir(dir: File) {
        dir.listFiles()?.forEach { it.deleteRecursively() }
        dir.mkdirs()
    }

    /**
     * Unpacks [zip] into [dir] and returns the path of the JS bundle found there (the first
     * "*.bundle" file, depth first).
     */
    fun unzipInto(zip: File, dir: File, listener: PluginDebugPackageManager.InstallProgressListener?): String {
        listener?.onMessage("unzip ${zip.name}")
        check(PluginVerifier.unzipPluginFile(zip, dir.absolutePath)) { "unzip_failed" }
        val bundle = dir.walkTopDown().firstOrNull { it.isFile && it.name.endsWith(".bundle") }
            ?: error("missing bundle in ${zip.name}")
        return bundle.absolutePath
    }

    fun deleteRecursively(file: File?): Boolean = file?.deleteRecursively() ?: true

    fun copyRecursively(from: File, to: File): Boolean = from.copyRecursively(to, overwrite = true)
}
