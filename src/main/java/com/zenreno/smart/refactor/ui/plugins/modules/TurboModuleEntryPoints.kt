package com.zenreno.smart.refactor.ui.plugins.modules

import com.zenreno.smart.refactor.data.di.RRTurboModuleEntryPoint

/** The secret module, under the name RRSecretTurboModule asks for it. */
internal fun RRTurboModuleEntryPoint.getPluginModule(): RRSecretTurboModuleImpl = getSecretModule()
