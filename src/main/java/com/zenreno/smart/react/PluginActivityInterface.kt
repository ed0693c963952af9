package com.zenreno.smart.react

import android.content.Intent
import android.os.Bundle

interface PluginActivityInterface {
    /**
     * extraData may be null; callback is required and is the one handed the launch
     * outcome.
     */
    public fun launchStartActivityForResult(intent: Intent, requestCode: Int, extraData: Bundle?, callback: LaunchedInfoCallback)
}
