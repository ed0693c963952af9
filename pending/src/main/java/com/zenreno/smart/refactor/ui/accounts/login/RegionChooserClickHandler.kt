/*
 * Handles a click by launching the delegate's regionChooserLauncher with a one-element array and
 * the value that o00Ooo_2.Oooo0O0 builds from the app context and two animation resources. It runs
 * directly on the click, with no coroutine. A failure to launch is filtered for reporting by the
 * same rules as the login handlers and passed to OooO00o.OooOo0o, so it never propagates to the
 * caller.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import android.view.View
import com.google.android.datatransport.runtime.OooO00o
import com.google.common.reflect.o00Ooo_2
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.R
import com.zenreno.smart.SmartApp
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import java.util.concurrent.CancellationException
import reporting.ErrorReporter

internal class RegionChooserClickHandler(
    private val delegate: ThirdPartyBindDelegate,
) : (View) -> Unit {
    override fun invoke(p1: View) {
        val launcher = delegate.regionChooserLauncher
        try {
            launcher.launch(
                arrayOf("CN"), o00Ooo_2.Oooo0O0(
                    SmartApp.context, R.anim.translate_right_side_in, R.anim.fake_anim)
            )
        } catch (e: Throwable) {
            // Only unexpected exceptions are reported; API errors and cancellations are not
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                ErrorReporter.report(e, "rrRunCatching")
            }
            OooO00o.OooOo0o(e, "rrRunCatching", e)
        }
    }
}
