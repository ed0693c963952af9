package com.zenreno.smart.refactor.ui.ap

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract
import com.zenreno.smart.refactor.data.repo.ap.ApConnectParams

/**
 * The system's Wi-Fi settings, where the user joins the device's AP by hand; the result is the AP
 * it was opened for, whatever the settings answer.
 */
class ApConnectContract : ActivityResultContract<ApConnectParams, ApConnectParams>() {
    private var params: ApConnectParams? = null

    override fun createIntent(context: Context, input: ApConnectParams): Intent {
        params = input
        return Intent(Settings.ACTION_WIFI_SETTINGS)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ApConnectParams = checkNotNull(params)
}
