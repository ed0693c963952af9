package com.facebook.internal

import android.app.Activity
import android.content.Intent
import android.view.View
import com.zenreno.smart.R
import com.zenreno.smart.bind.ui.AddDeviceBindActivity
import com.zenreno.smart.bind.ui.AddDeviceBindFragment
import com.zenreno.smart.bind.ui.AddDeviceHelpBindFail
import com.zenreno.smart.bind.ui.AddDeviceWiFiActivity
import com.zenreno.smart.utils.ToastUtil
import com.zenreno.smart.refactor.ui.ap.AddDeviceBindActivity2

/**
 * Click actions of the binding screens, by [kind]: 5 the binding steps page's buttons (done, next,
 * retry, help), 6 and 7 the help pages' "next" (back to the step they help with), 8 the Wi-Fi page's.
 */
class BindPageClickListener(private val target: Any, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            5 -> bindPageClick(target as AddDeviceBindFragment, view)
            8 -> wifiPageClick(target as AddDeviceWiFiActivity, view)
            else -> (target as Activity).onBackPressed()
        }
    }

    /** Done and Next leave with the bound device; Retry goes back to the Wi-Fi page; help opens the bind-failure help. */
    private fun bindPageClick(fragment: AddDeviceBindFragment, view: View) {
        val host = fragment.requireActivity()
        when (view.id) {
            R.id.tv_finish_button, R.id.tv_next_button -> when (host) {
                is AddDeviceBindActivity2 -> host.finishWithSuccess()
                is AddDeviceBindActivity -> host.finishWithSuccess()
            }
            R.id.tv_retry_button -> when (host) {
                is AddDeviceBindActivity2 -> host.finishWithResult(false)
                is AddDeviceBindActivity -> host.finishWithConfig(false)
            }
            R.id.help_layout -> host.startActivity(Intent(host, AddDeviceHelpBindFail::class.java))
        }
    }

    /** The SSID field lists the networks; the 2.4 GHz hints tell why; the eye shows the password; Connect goes on. */
    private fun wifiPageClick(activity: AddDeviceWiFiActivity, view: View) {
        when (view.id) {
            R.id.wifi_ssid_input -> activity.presenter.startScan()
            R.id.btn_hint_2point4g, R.id.hint_wifi_2point4g -> ToastUtil.showShortToast(activity, R.string.add_device_wifi_5g)
            R.id.eye -> activity.clickPasswordSwitch(view)
            R.id.connect -> activity.presenter.connect(activity.content, activity.password, activity.rememberCheckBox.isChecked)
        }
    }
}
