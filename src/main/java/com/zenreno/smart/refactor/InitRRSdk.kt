package com.zenreno.smart.refactor

import android.app.Application
import com.zenreno.sdk.RRHomeSdk

/** Start-up block of the home SDK, run by SmartAppBase in the main process: the SDK holds the application. */
suspend fun initRRSdkBlock(app: Application) {
    if (!RRHomeSdk.isIsInit()) RRHomeSdk.init(app)
}
