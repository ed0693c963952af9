package com.zenreno.smart.refactor.ui.plugins.modules.omni.file.service

import java.io.File

/**
 * Lists the entries under a directory in the Omni file root.
 *
 * Missing or non-directory paths resolve to an empty list instead of failing.
 *
 * @param service Parent service that owns the validated root directory.
 * @param directory Optional relative directory under the Omni file root.
 */
internal class ReadDirectoryBlock(
    private val service: RROmniFileService,
    private val directory: String?,
) {

    /**
     * Returns the immediate child names of the requested directory.
     */
    operator fun invoke(): Result<List<String>> {
        return runCatching {
            val canonicalRoot = File(service.getOmniFileDir()).canonicalFile
            // A null directory is passed to normalizePath as an empty string.
            val safeRelDir = service.normalizePath(directory.orEmpty(), "directory")
            val target = service.resolveSafeFile(canonicalRoot, safeRelDir)

            if (!target.exists() || !target.isDirectory) {
                return@runCatching emptyList()
            }
            // listFiles returns null on an IO error, which also yields an empty list; names are
            // immediate children only and unsorted.
            target.listFiles()?.map { it.name } ?: emptyList()
        }
    }
}
