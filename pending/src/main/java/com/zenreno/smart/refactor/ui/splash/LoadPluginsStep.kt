/*
 * Clears the plugin_v2 directory under filesDir, then runs initPluginsInfo followed by
 * syncResources. A deletion error is traced rather than rethrown, so it never stops plugin setup.
 */
package com.zenreno.smart.refactor.ui.splash

import androidx.camera.core.impl.OooO0o_2
import com.zenreno.smart.refactor.data.repo.plugins.PluginResourceRepository
import com.zenreno.smart.refactor.workers.RnCardPluginFileRepo
import com.zenreno.smart.utils.FileUtils
import java.io.File

/**
 * 加载插件任务步骤
 */
suspend fun loadPluginsStep(
    model: SplashViewModel,
    rnCardPluginFileRepo: RnCardPluginFileRepo,
    pluginResourceRepository: PluginResourceRepository
): Boolean {
    // 删除旧版 filesDir/plugin_v2 目录
    val rnPluginV2Rootpath = OooO0o_2.OooOOOo(model.context.filesDir.absolutePath, "/plugin_v2/")
    // Any exception from exists or delete lands here, and only its simple class name is logged.
    try {
        val legacyRootDir = File(rnPluginV2Rootpath)
        if (legacyRootDir.exists()) {
            FileUtils.delete(legacyRootDir, true)
        }
    } catch (e: Exception) {
        model.logTrace(
            "plugins legacy delete failure type=" + e::class.java.simpleName
        )
    }
    rnCardPluginFileRepo.initPluginsInfo()
    pluginResourceRepository.syncResources()
    // A failure shows only as an exception thrown by the repository calls, never as false.
    return true
}
