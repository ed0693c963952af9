/*
 * Wires the buttons of a device action dialog: given the dialog's root view and its holder, it
 * finds the cancel, charge and stop text views and sets their click listeners. Cancel only
 * dismisses; charge and stop first send a fixed JSON request for the device's did through
 * MiscImpl.sendRequest, then dismiss at once. Failures come back through the ErrorCallback.
 */
package com.zenreno.smart.fragment

import android.view.View
import android.widget.TextView

import com.zenreno.smart.R
import com.zenreno.smart.sdk.misc.MiscImpl

import binding.ViewLookup

import devices.DeviceItem

import dialog.DialogHolder

class DeviceActionBinder(
    val device: DeviceItem,
    val callback: ErrorCallback,
) : (View?, DialogHolder) -> Unit {
    override fun invoke(view: View?, p: DialogHolder) {
        // With no view there is nothing to bind, so no listener is set.
        if (view == null) return

        // Each lookup throws a NullPointerException naming the missing view's resource, and all
        // three run before any listener is set, so a layout lacking one view gets no listeners at
        // all.
        val button2: TextView = (ViewLookup.findChildViewById(view, android.R.id.button2) as TextView?).let {
            it ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(android.R.id.button2)}")
        }
        val charge: TextView = (ViewLookup.findChildViewById(view, R.id.charge) as TextView?).let {
            it ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.charge)}")
        }
        val stop: TextView = (ViewLookup.findChildViewById(view, R.id.stop) as TextView?).let {
            it ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.stop)}")
        }

        button2.setOnClickListener { cancelClick(p, it) }
        stop.setOnClickListener { stopClick(device, callback, p, it) }
        charge.setOnClickListener { chargeClick(device, callback, p, it) }
    }

    companion object {
        @JvmStatic
        private fun cancelClick(p: DialogHolder, view: View) {
            p.dismiss()
        }

        @JvmStatic
        private fun chargeClick(device: DeviceItem, callback: ErrorCallback, p: DialogHolder, view: View) {
            MiscImpl.sendRequest(device.did, false, """{"id": 13, "method":"app_charge","params":{"source":811}}""", callback)
            p.dismiss()
        }

        @JvmStatic
        private fun stopClick(device: DeviceItem, callback: ErrorCallback, p: DialogHolder, view: View) {
            MiscImpl.sendRequest(device.did, false, """{"id": 111, "method":"app_stop","params":{}}""", callback)
            p.dismiss()
        }
    }
}
