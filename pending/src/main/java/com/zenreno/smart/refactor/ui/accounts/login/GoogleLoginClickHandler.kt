/*
 * Handles a click by launching a coroutine from the scope that OooOo_2.OoooO derives from the
 * delegate's fragment. It turns on the view model's loading state, fetches Google account info and
 * wraps the outcome in a Result. Both outcomes clear loading before acting: a success goes to the
 * view model's third-party login, and a failure shows a fetch-failed toast and is logged under the
 * delegate's tag.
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
import com.zenreno.smart.refactor.extensions.showToastText
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import reporting.ErrorReporter

internal class GoogleLoginClickHandler(
    private val delegate: EmailLoginDelegate,
    private val viewModel: EmailLoginViewModel,
) : (View) -> Unit {
    override fun invoke(p1: View) {
        OooOo_2.OoooO(delegate.fragment).launch {
            val result = try {
                // This call sits inside the try, so an exception from setLoading itself also ends
                // as a failure, whose handler then clears loading.
                viewModel.setLoading(true)
                Result.success(delegate.googleLoginRepository.getInfo() as ThirdPartyLoginPlatform.GOOGLE)
            } catch (e: Throwable) {
                // Only unexpected exceptions are reported; API errors and cancellations are not
                if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                    ErrorReporter.report(e, "rrRunCatching")
                }
                OooOo00_2.OooO0oo(e, "rrRunCatching", e)
                Result.failure(e)
            }
            result
                .onSuccess {
                    viewModel.setLoading(false)
                    viewModel.handleThirdPartyLogin(it)
                }
                .onFailure { t ->
                    viewModel.setLoading(false)
                    if (t is CancellationException) {
                        delegate.context.showToast(R.string.dialog_failed_to_fetch)
                    } else if (t is com.google.android.gms.common.api.ApiException) {
                        delegate.context.showToastText("${delegate.context.getString(R.string.dialog_failed_to_fetch)} :${t.statusCode}")
                    } else {
                        delegate.context.showToast(R.string.dialog_failed_to_fetch)
                    }
                    o0000O00_2.OooOo0o(delegate.logTag, "get google info failed", t)
                }
        }
    }
}
