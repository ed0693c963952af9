/*
 * Wraps an activity-result launcher as a plain callback that takes a nullable region and absorbs
 * anything thrown while launching. Launch options are built from whichever activity is current
 * when the callback runs.
 */
package com.zenreno.smart.refactor.ui.accounts.thirdparty

import androidx.activity.result.ActivityResultLauncher
import com.bumptech.glide.load.resource.bitmap.o00Oo0_2
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.ActivityRouter
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.DebugConfig
import com.tencent.bugly.crashreport.CrashReport
import java.util.concurrent.CancellationException
import kotlin.collections.o0O0O00_2
import options.LaunchOptions

/**
 * Launches the region picker, swallowing any failure.
 */
internal class RegionLauncher(
    private val launcher: ActivityResultLauncher<Region?>
) : Function1<Region?, Unit> {
    override fun invoke(region: Region?) {
        try {
            // Options are read from ActivityRouter.currentActivity() at call time, so the result
            // depends on which activity is current at that moment.
            launcher.launch(region, LaunchOptions.fromActivity(ActivityRouter.currentActivity()))
        } catch (e: Throwable) {
            // API errors and cancellations are expected; only other exceptions get reported
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                o0O0O00_2.Oooo00o()
                // Reporting also needs DebugConfig.crashReportEnabled; when it is off, the
                // exception only reaches the call below.
                if (DebugConfig.crashReportEnabled) {
                    CrashReport.postCatchedException(e)
                }
            }
            // This runs for every caught Throwable, Errors included. Nothing is rethrown here.
            o00Oo0_2.OooOoO0(e, "rrRunCatching", e)
        }
    }
}
