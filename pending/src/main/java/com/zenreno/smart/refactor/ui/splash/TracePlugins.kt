/*
 * Runs loadPluginsStep inside model.traceTask under the "plugins" label and returns the Boolean
 * that traceTask yields.
 */
package com.zenreno.smart.refactor.ui.splash

import com.zenreno.smart.refactor.data.repo.plugins.PluginResourceRepository
import com.zenreno.smart.refactor.workers.RnCardPluginFileRepo

/**
 * 追踪插件任务步骤
 */
suspend fun tracePlugins(
    model: SplashViewModel,
    rnCardPluginFileRepo: RnCardPluginFileRepo,
    pluginResourceRepository: PluginResourceRepository
): Boolean {
    return model.traceTask("plugins") {
        loadPluginsStep(model, rnCardPluginFileRepo, pluginResourceRepository)
    }
}
