/*
 * Calls checkUserConfig directly and passes its Boolean through unchanged.
 */
package com.zenreno.smart.refactor.ui.splash

/**
 * 检查用户配置任务步骤
 */
suspend fun checkUserConfigStep(model: SplashViewModel): Boolean {
    return model.checkUserConfig()
}
