package androidx.work.impl.constraints.trackers

import android.net.ConnectivityManager
import android.net.Network
import com.zenreno.internal.android.service.sock.LocalClientService

/**
 * Network callback of the local-device service: listening for device broadcasts starts on each
 * Wi-Fi or Ethernet network that comes up and stops when it goes away.
 */
class LocalNetworkCallback(private val service: LocalClientService, private val kind: Int) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        LocalClientService.logInfo("network available ($kind): $network")
        if (!service.destroyed) {
            service.clientManager.startUdpListener(service.applicationContext, network)
        }
    }

    override fun onLost(network: Network) {
        LocalClientService.logInfo("network lost ($kind): $network")
        service.clientManager.stopUdpListener()
    }
}
