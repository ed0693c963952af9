/*
 * Implements a tap callback as a (View) -> Unit object that launches a coroutine on the scope from
 * OooOO0O_2.OooOo0O(activity). The coroutine shows loading, asks the misc API for the ALEXA bind
 * state and wraps the outcome in a Result. A success goes to the shared bind helper, a failing
 * code becomes a ResultCodeMessages text and any thrown error becomes the network-exception
 * string.
 */
package com.zenreno.smart.activity

import android.view.View
import com.google.android.gms.internal.measurement.o0O00OOO_2
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.internal.common.util.CoroutineLauncher
import com.zenreno.internal.common.util.store.ResultCodeMessages
import com.zenreno.smart.R
import com.zenreno.smart.sdk.SdkRegistry
import com.zenreno.smart.sdk.api.MiscApiFactory
import com.zenreno.smart.sdk.bean.Response
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.th3rdwave.safeareacontext.OooOO0O_2
import crashreport.CrashReporter
import java.util.concurrent.CancellationException

/** Bind Alexa tap handler. */
class InitBindAlexaClick(
    private val activity: VoiceControlActivity,
) : (View) -> Unit {
    override fun invoke(view: View) {
        CoroutineLauncher.launch(OooOO0O_2.OooOo0O(activity)) {
            activity.showLoading()
            // Unexpected errors are reported; API errors and cancellation are not.
            val result: Result<Response<Boolean>> = try {
                SdkRegistry.registry
                Result.success(MiscApiFactory.getMiscApi().queryBind("ALEXA"))
            } catch (e: Throwable) {
                // Only Exception subclasses reach the crash reporter, so Error and other
                // non-Exception throwables are logged on the next line but not reported.
                if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                    CrashReporter.report(e, "rrRunCatching")
                }
                o0O00OOO_2.OooOO0(e, "rrRunCatching", e)
                Result.failure(e)
            }
            result.onSuccess { response ->
                if (response.isSuccess) {
                    // A null data field is passed on as false.
                    BindAlexaActivity.bindHelper.handleBindResult(activity, response.data ?: false)
                } else {
                    OooOO0O_2.Oooo000(activity, ResultCodeMessages.messageFor(response.code))
                }
            }.onFailure {
                OooOO0O_2.Oooo000(activity, R.string.network_exception_message)
            }
            // Runs after both the success and failure branches, so the loading shown at the start
            // is cleared either way.
            activity.hideLoading()
        }
    }
}
