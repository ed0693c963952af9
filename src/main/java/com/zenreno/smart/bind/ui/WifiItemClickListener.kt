package com.zenreno.smart.bind.ui

import android.view.View
import android.widget.AdapterView
import presenters.WifiCredentials

/** A network picked from the Wi-Fi page's list fills the form. */
internal class WifiItemClickListener(private val activity: AddDeviceWiFiActivity) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        activity.presenter.selectWifi(parent.getItemAtPosition(position) as WifiCredentials)
    }
}
