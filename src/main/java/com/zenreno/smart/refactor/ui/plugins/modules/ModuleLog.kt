package com.zenreno.smart.refactor.ui.plugins.modules

// Level-named log calls of the plugin modules, written on the modules' log thread.

internal fun LOGD(tag: String?, msg: String?) = CryptoExecutor.debug(tag, msg)

internal fun LOGI(tag: String?, msg: String?) = CryptoExecutor.info(tag, msg)

internal fun LOGW(tag: String?, msg: String?) = CryptoExecutor.submitOp4(tag, msg)

internal fun LOGE(tag: String?, msg: String?) = CryptoExecutor.error(tag, msg)
