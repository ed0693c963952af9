/*
 * Receives network configuration events and currently discards every one, whatever its type, so
 * invoking it has no effect.
 */
package com.zenreno.smart.refactor.data.repo.netconfig

/**
 * 网络配置事件观察者。
 *
 * 目前收到的 [NetConfigEvent] 均不做处理。
 */
internal class NetConfigEventObserver(
    private val manager: WifiNetworkConfigManager,
) {

    suspend operator fun invoke(event: NetConfigEvent) {
        when (event) {
            is IgnoredNetConfigEvent -> Unit

            is RefreshEvent -> Unit

            else -> Unit
        }
    }
}
