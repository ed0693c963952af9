package com.zenreno.smart.bind.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings

/** The add-device screens' dialog buttons, by [kind]: 0 Wi-Fi is off, OK opens the Wi-Fi settings. */
internal class DialogActionListener(private val activity: Activity, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (kind == 0) activity.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }
}
