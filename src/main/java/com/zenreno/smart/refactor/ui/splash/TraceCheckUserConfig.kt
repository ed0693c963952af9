/*
 * Runs checkUserConfigStep through traceTask labelled "checkUserConfig" and returns traceTask's
 * Boolean.
 */
package com.zenreno.smart.refactor.ui.splash

/**
 * 追踪检查用户配置任务步骤
 */
suspend fun traceCheckUserConfig(model: SplashViewModel): Boolean {
    return model.traceTask("checkUserConfig") {
        checkUserConfigStep(model)
    }
}
