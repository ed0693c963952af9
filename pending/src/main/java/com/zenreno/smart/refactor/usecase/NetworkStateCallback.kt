/*
 * Tracks one class of network, cellular or Wi-Fi/Ethernet, and keeps NetworkHelper's shared state
 * in step with it. Each instance writes its own cached network field and reads the other
 * transport's field to judge whether the device is still online. It reports every change through
 * updateNetworkChanged. When a loss leaves no other network, it queues a recheck on helper.scope.
 * Cellular keeps that job in pendingJob and Wi-Fi/Ethernet in stateJob, so a later onAvailable for
 * the same transport can cancel it.
 */
package com.zenreno.smart.refactor.usecase

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

import com.google.android.gms.internal.measurement.o000OO0o_2
import com.zenreno.smart.utils.download.DownloadManager

import kotlinx.coroutines.launch

import log.AppLogger

class NetworkStateCallback(
    private val helper: NetworkHelper,
    // 0：移动网络；其他：WIFI 或 Ethernet
    private val networkType: Int,
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        when (networkType) {
            0 -> {
                AppLogger.d("NetworkHelper", "移动网络已连上 network $network")
                // A recheck queued by an earlier cellular loss is dropped because cellular came
                // back before it finished.
                helper.pendingJob?.cancel()
                helper.cellularNetwork = network
                // 没有 WIFI 时开始下载
                if (helper.wifiNetwork == null) {
                    // Downloads are started here only when no Wi-Fi network is cached. If Wi-Fi is
                    // already up, this branch starts nothing.
                    DownloadManager.instance().start()
                }

                helper.updateNetworkChanged("CellularCallback onAvailable", true)
            }

            else -> {
                AppLogger.d("NetworkHelper", "WIFI或者Ethernet已连上 network $network")
                // 收到可用网络 → 立即取消任何排队中的断线处理新检测
                helper.stateJob?.cancel()
                // The cached field is set after the cancel, so a queued wifiLostRecheck cannot act
                // on this fresh connection.
                helper.wifiNetwork = network
                helper.updateNetworkChanged("WifiCallback onAvailable", true)
            }
        }
    }

    override fun onLost(network: Network) {
        when (networkType) {
            0 -> {
                AppLogger.d("NetworkHelper", "移动网络已断开 network $network")
                // 快速清除缓存，让可靠来源去判断怎么做
                helper.cellularNetwork = null
                // WIFI 仍然有缓存 → 连接状态未变，跳过排队
                val isRealConnected = helper.wifiNetwork != null || helper.isTransportConnected(NetworkCapabilities.TRANSPORT_WIFI)

                o000OO0o_2.OooOo0O("CellularCallback isRealConnected ", isRealConnected, "NetworkHelper")
                // The state passed here is true when the other transport is cached or
                // isTransportConnected reports it. For example, losing cellular while Wi-Fi is up
                // still reports connected.
                helper.updateNetworkChanged("CellularCallback onLost", isRealConnected)
                if (!isRealConnected) {
                    // 缓存已确认断线 → 取消之前还未完成的排队任务
                    helper.pendingJob?.cancel()
                    // 排队：稍后重新检测是否真的断开
                    helper.pendingJob = helper.scope.launch {
                        // The recheck runs in the helper's own scope, and its result is decided
                        // inside NetworkHelper.
                        helper.cellularLostRecheck()
                    }
                }
            }

            else -> {
                AppLogger.d("NetworkHelper", "WIFI或者Ethernet已断开 network $network")
                // 快速清除缓存，让可靠来源去判断怎么做
                helper.wifiNetwork = null
                // Cellular 仍然有缓存 → 连接状态未变，跳过排队
                val isRealConnected = helper.cellularNetwork != null || helper.isTransportConnected(NetworkCapabilities.TRANSPORT_CELLULAR)

                o000OO0o_2.OooOo0O("WifiCallback isRealConnected ", isRealConnected, "NetworkHelper")
                // Same rule from the Wi-Fi side: a cached or live cellular transport keeps the
                // reported state true and skips the queued recheck.
                helper.updateNetworkChanged("WifiCallback onLost", isRealConnected)
                if (!isRealConnected) {
                    // 缓存已确认断线 → 取消之前还未完成的排队任务
                    helper.stateJob?.cancel()
                    // 排队：稍后重新检测是否真的断开
                    helper.stateJob = helper.scope.launch {
                        helper.wifiLostRecheck()
                    }
                }
            }
        }
    }
}
