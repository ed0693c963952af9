/*
 * Works as a click handler: it launches the fragment's regionLauncher with a one-element array
 * holding "CN" and launch options taken from the current top activity. Anything the launch throws
 * is caught here, so the click never propagates an exception.
 */
package com.zenreno.smart.refactor.ui.accounts.passwordsetup

import android.view.View
import com.bumptech.glide.load.resource.bitmap.o00Oo0_2
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.ActivityRouter
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.DebugConfig
import com.tencent.bugly.crashreport.CrashReport
import java.util.concurrent.CancellationException
import kotlin.collections.o0O0O00_2
import options.LaunchOptions

internal class InitRegionClickListener(
    private val fragment: PasswordSetupFragment
) : (View) -> Unit {
    override fun invoke(v: View) {
        try {
            fragment.regionLauncher.launch(
                arrayOf("CN"), LaunchOptions.from(ActivityRouter.topActivity())
            )
        } catch (error: Throwable) {
            // only failures that are not API errors or cancellations are reported
            if (error !is ApiException && error !is IoTApiException && error !is CancellationException
                && error is Exception
            ) {
                o0O0O00_2.Oooo00o()
                // CrashReport posting needs DebugConfig.isDebug to be true, while the call above
                // runs for every qualifying Exception.
                if (DebugConfig.isDebug) {
                    CrashReport.postCatchedException(error)
                }
            }
            // Runs for every caught Throwable, including those skipped above.
            o00Oo0_2.OooOoO0(error, "rrRunCatching", error)
        }
    }
}
