package com.zenreno.smart.refactor.ui.accounts.resetpassword

/**
 * 挂起的 emit 调用恢复时重新进入 emit。
 */
private suspend fun ObserveDefault5Resume(collector: ThirdPartyLoginRequest) = collector.emit(null)
