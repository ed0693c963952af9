/*
 * Builds the repo's plugin state at start-up by running the internal-assets job and one job per
 * external plugin folder in parallel on repo.ioScope. It waits for all of them and then sets
 * repo.upgradeFlow to true. Folders ending in _READY go to ExternalReadyJob, ordinary folders go
 * to ExternalCommonJob, and _tmp folders are skipped.
 */
package com.zenreno.smart.refactor.workers

import com.zenreno.smart.utils.FileUtils
import java.io.File
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.updateAndGet
import app.logging.Logger2

internal class InitPluginsInfoAction(
    private val repo: RnCardPluginFileRepo,
) {
    suspend fun run(): Boolean {
        try {
            // This removes the older plugin_category tree, which the v2 layout no longer uses; any
            // failure is ignored.
            val categoryFile = File(repo.context.filesDir.absolutePath + "/plugin_category/")
            FileUtils.deleteFile(categoryFile, true)
        } catch (e: Exception) {
            // Removing the old plugin folder is best-effort.
        }
        val deferredList = buildList {
            // The assets job starts at once, so it runs alongside the listing and the external
            // jobs that write to the same repo.
            add(repo.ioScope.async { AssetsJob(repo).run() })
            try {
                val externalFolder = File(repo.context.filesDir.absolutePath + "/plugin_category_v2/external")
                // A null listing, such as when the folder does not exist, adds no external jobs.
                externalFolder.listFiles()?.forEach { file ->
                    val pluginName = file.name
                    val bundleFilePath = file.absolutePath + File.separator + "index.android.bundle"
                    Logger2.info("RnCardPluginFileRepo", "initPluginsInfo external file name: $pluginName")
                    if (pluginName.endsWith("_READY")) {
                        // canRead is only a cheap gate; the signature check happens inside each
                        // job.
                        val verifyBundle = File(bundleFilePath).canRead()
                        if (verifyBundle) {
                            add(
                                repo.ioScope.async {
                                    ExternalReadyJob(
                                        repo = repo,
                                        file = file,
                                    ).run()
                                },
                            )
                        }
                    } else if (!pluginName.endsWith("_tmp")) {
                        val verifyBundle = File(bundleFilePath).canRead()
                        if (verifyBundle) {
                            add(
                                repo.ioScope.async {
                                    ExternalCommonJob(
                                        repo = repo,
                                        file = file,
                                    ).run()
                                },
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                Logger2.info("RnCardPluginFileRepo", "initPluginsInfo external file exception: ${e.message}")
            }
        }
        deferredList.awaitAll()
        Logger2.info("RnCardPluginFileRepo", "initPluginsInfo file deferredList.awaitAll end")
        // updateAndGet always yields true here, so every call that gets this far returns true.
        return repo.upgradeFlow.updateAndGet { true }
    }
}
