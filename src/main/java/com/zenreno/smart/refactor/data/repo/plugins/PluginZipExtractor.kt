package com.zenreno.smart.refactor.data.repo.plugins

import java.io.File

/**
 * Unpacks a plugin zip into a folder, with PluginVerifier's path checks.
 */
class PluginZipExtractor {
    fun extract(zip: File, targetDir: File): Boolean = PluginVerifier.unzipPluginFile(zip, targetDir.absolutePath)
}
