/*
 * Wires the buttons of a big-card dialog view for one device. Close only dismisses the dialog.
 * Charge and stop each send a fixed JSON command to that device, dismiss the dialog and show the
 * fragment's loading state. The shared BigCardCallback later hides that loading state and
 * refreshes the big-card adapter.
 */
package com.zenreno.smart.fragment

import android.view.View
import com.zenreno.smart.sdk.DeviceManager
import binding.CardViews
import com.zenreno.smart.sdk.DeviceSummary as BindResult
import popup.DialogView

internal class BigCardActionLambda(
    private val device: BindResult,
    private val callback: BigCardCallback,
    private val fragment: DevicesFragment,
) : Function2<View?, DialogView, Unit> {
    override fun invoke(view: View?, p: DialogView) {
        // A null view leaves every button unwired, so the dialog then has no working actions.
        view ?: return
        val cardViews = CardViews.of(view)
        cardViews.closeButton.setOnClickListener { p.dismiss() }
        cardViews.chargeButton.setOnClickListener {
            DeviceManager.getDevice(device.did).sendCommand(
                device.did,
                "{\"id\": 13, \"method\":\"app_charge\",\"params\":{\"source\":811}}",
                callback
            )
            p.dismiss()
            // Loading is shown after the command is sent, and only the callback hides it again,
            // whether the command succeeds or fails.
            fragment.showLoading()
        }
        cardViews.stopButton.setOnClickListener {
            DeviceManager.getDevice(device.did).sendCommand(
                device.did,
                "{\"id\": 111, \"method\":\"app_stop\",\"params\":{}}",
                callback
            )
            p.dismiss()
            fragment.showLoading()
        }
    }
}
