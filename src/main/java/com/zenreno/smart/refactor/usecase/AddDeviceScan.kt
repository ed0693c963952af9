/*
 * Opens the network-configuration screen with a transition, optionally handing it data from a jump
 * parameter. When a parameter is present, its extra JSON is turned into a Bundle and attached
 * under "option_bundle". Otherwise the screen starts with no extras.
 */
package com.zenreno.smart.refactor.usecase

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.zenreno.internal.common.util.store.StoreUtils
import com.zenreno.smart.refactor.ui.netconfig.ConfigNetworkReactActivity
import com.zenreno.smart.utils.AppUiUtils
import app.logging.Logger2
import app.marketing.UIJumpParam as ActivityJumpParam

data class AddDeviceScan(private val param: ActivityJumpParam?) : AppPage() {
    override fun navigate(activity: FragmentActivity) {
        Logger2.i("AppRouterUseCase", "AddDeviceScan param $param")
        param?.let {
            val bundle = StoreUtils.jsonToBundle(it.extra)
            AppUiUtils.startActivityWithTransition(
                activity,
                Intent(
                    activity,
                    ConfigNetworkReactActivity::class.java
                ).apply {
                    // A null bundle from the conversion only leaves the intent without extras, so
                    // the screen still launches.
                    bundle?.let {
                        putExtra("option_bundle", it)
                    }
                })
            // Returning here stops the plain launch below from starting a second screen.
            return
        }
        AppUiUtils.startActivityWithTransition(
            activity,
            Intent(
                activity,
                ConfigNetworkReactActivity::class.java
            )
        )
    }
}
