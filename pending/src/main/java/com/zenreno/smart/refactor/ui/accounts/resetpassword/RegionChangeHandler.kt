/*
 * Updates the reset-password layout whenever a Region is emitted. The region's TW check and the
 * fragment's isPhoneOnly argument decide which inputs show. A TW region outside phone-only mode
 * shows groupRegion with its dialing code filled in. Otherwise countryKey becomes a picker that
 * opens regionChooserLauncher, and phone-only mode hides both.
 */
package com.zenreno.smart.refactor.ui.accounts.resetpassword

import android.view.View
import com.bumptech.glide.load.resource.bitmap.o00Oo0_2
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.ActivityRouter
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.data.models.isTW
import com.zenreno.smart.refactor.extensions.setOnClick
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.DebugConfig
import com.tencent.bugly.crashreport.CrashReport
import options.LaunchOptions
import viewbinding.ResetPasswordBinding
import java.util.concurrent.CancellationException
import kotlin.collections.o0O0O00_2
import kotlin.jvm.internal.Lambda

internal class RegionChangeHandler(
    private val receiver: ResetPasswordFragment,
    private val binding: ResetPasswordBinding
) : Lambda<Unit>(1), Function1<Region, Unit> {
    override fun invoke(it: Region) {
        val isTW = it.isTW()
        // Example: a TW region with isPhoneOnly false gives true; a TW region in phone-only mode,
        // or any other region, gives false.
        var showRegionInput = isTW && !receiver.args.isPhoneOnly
        binding.groupRegion.visibility = if (showRegionInput) View.VISIBLE else View.GONE
        binding.countryKey.run {
            // countryKey is shown only when the dialing-code input is hidden and the flow is not
            // phone-only.
            visibility = if (showRegionInput || receiver.args.isPhoneOnly) View.GONE else View.VISIBLE
            if (showRegionInput) {
                val dialingCode = it.dialingCode
                binding.dialingCodeInput.run {
                    setText(dialingCode)
                    setSelection(it.dialingCode.length)
                    addTextChangedListener(ResetPasswordTextWatcher(receiver, 0))
                }
            } else {
                // This branch also runs in phone-only mode, so the click handler is attached to a
                // hidden countryKey there.
                setOnClick {
                    val input = arrayOf<String>()
                    try {
                        receiver.regionChooserLauncher.launch(
                            input,
                            LaunchOptions.forActivity(ActivityRouter.currentActivity())
                        )
                    } catch (e: Throwable) {
                        // Unexpected failures are reported to the crash service
                        if (e !is ApiException && e !is IoTApiException && e !is CancellationException &&
                            e is Exception
                        ) {
                            o0O0O00_2.Oooo00o()
                            // Reporting also requires DebugConfig.crashReportEnabled; when it is
                            // false the exception is only passed on below.
                            if (DebugConfig.crashReportEnabled) {
                                CrashReport.postCatchedException(e)
                            }
                        }
                        // Every caught throwable, whether reported or not, is passed to this call
                        // with the tag rrRunCatching.
                        o00Oo0_2.OooOoO0(e, "rrRunCatching", e)
                    }
                }
            }
        }
    }
}
