package com.zenreno.smart.adapter

/** Initializer of the preset adapter used by [DeviceViewSceneHolder]. */
internal val presetAdapterInitializer: () -> PresetAdapter = { PresetAdapter() }
