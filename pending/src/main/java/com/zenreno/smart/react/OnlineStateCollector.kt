/*
 * Maps each upstream value, which must be a UIDeviceBean, to its network online flag and emits
 * that boolean downstream.
 */
package com.zenreno.smart.react

import com.zenreno.smart.refactor.ui.devices.UIDeviceBean
import kotlinx.coroutines.flow.FlowCollector

/**
 *
 * online state collector
 * @property onNext downstream collector
 */
internal class OnlineStateCollector(private val onNext: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any other value type throws ClassCastException here.
        val deviceBean = value as UIDeviceBean
        val isOnline = deviceBean.networkInfo.online
        onNext.emit(isOnline)
    }
}
