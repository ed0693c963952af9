/*
 * Wraps loadPluginsSecondStep in model.traceTask and returns traceTask's Boolean result.
 */
package com.zenreno.smart.refactor.ui.splash

import com.zenreno.smart.refactor.data.repo.plugins.PluginResourceRepository
import com.zenreno.smart.refactor.workers.RnCardPluginFileRepo

suspend fun tracePluginsSecond(
    model: SplashViewModel,
    rnCardPluginFileRepo: RnCardPluginFileRepo,
    pluginResourceRepository: PluginResourceRepository
): Boolean {
    // This is the same "plugins" label that tracePlugins passes.
    return model.traceTask("plugins") {
        loadPluginsSecondStep(model, rnCardPluginFileRepo, pluginResourceRepository)
    }
}
