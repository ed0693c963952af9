/*
 * Handles a click by launching a coroutine from the scope that OooOo_2.OoooO derives from the
 * delegate's fragment, fetching Facebook profile info from the delegate's repository and wrapping
 * the outcome in a Result. A success goes to the view model's third-party login flow. Any thrown
 * Throwable becomes a failure, which shows a fetch-failed toast and is logged under the delegate's
 * tag.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import android.view.View
import androidx.camera.core.impl.utils.OooOo00_2
import androidx.camera.core.impl.utils.OooOo_2
import com.facebook.internal.o0000O00_2
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.R
import com.zenreno.smart.refactor.data.models.ThirdPartyLoginPlatform
import com.zenreno.smart.refactor.extensions.showToast
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import reporting.ErrorReporter

internal class FacebookLoginClickHandler(
    private val delegate: EmailLoginDelegate,
    private val viewModel: EmailLoginViewModel,
) : (View) -> Unit {
    override fun invoke(p1: View) {
        OooOo_2.OoooO(delegate.fragment).launch {
            val result = try {
                // The cast turns any other platform type into a ClassCastException, which is
                // caught below, reported and treated as a failure.
                Result.success(delegate.facebookLoginRepository.getInfo() as ThirdPartyLoginPlatform.FACEBOOK)
            } catch (e: Throwable) {
                // Only unexpected exceptions are reported; API errors and cancellations are not
                if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                    ErrorReporter.report(e, "rrRunCatching")
                }
                // Every caught Throwable reaches this call, including Errors and cancellations
                // that skipped reporting.
                OooOo00_2.OooO0oo(e, "rrRunCatching", e)
                Result.failure(e)
            }
            result
                .onSuccess {
                    viewModel.handleThirdPartyLogin(it)
                }
                .onFailure {
                    if (it is CancellationException) {
                        delegate.context.showToast(R.string.dialog_failed_to_fetch)
                    } else {
                        delegate.context.showToast(R.string.dialog_failed_to_fetch)
                    }
                    o0000O00_2.OooOo0o(delegate.logTag, "get facebook info failed", it)
                }
        }
    }
}
