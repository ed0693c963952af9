@file:JvmName("ReadableMapExtensions")

package com.zenreno.smart.refactor.extensions

import com.facebook.react.bridge.ReadableMap

// Kotlin call form of BridgeExtensions.toLinkedHashMap.

fun ReadableMap.toLinkedHashMap(): LinkedHashMap<*, *> = BridgeExtensions.toLinkedHashMap(this)
