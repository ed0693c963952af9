/*
 * The joined network and the NetworkCallback that delivered it; the manual path leaves the
 * callback null.
 */
package com.zenreno.smart.refactor.data.repo.ap

import android.net.ConnectivityManager
import android.net.Network

data class ModernRequestWifiResult(
    val network: Network? = null,
    val networkCallback: ConnectivityManager.NetworkCallback? = null,
)
