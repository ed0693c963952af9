/*
 * Suspending version of the same bind-state check for the direct voice-control screen: it shows
 * loading, queries ALEXA, and routes success, error-code and thrown-error cases to the same helper
 * and messages. Being suspend, it runs in the caller's coroutine and scope.
 */
package com.zenreno.smart.activity

import com.google.android.gms.internal.measurement.o0O00OOO_2
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.internal.common.util.store.ResultCodeMessages
import com.zenreno.smart.R
import com.zenreno.smart.sdk.SdkRegistry
import com.zenreno.smart.sdk.api.MiscApiFactory
import com.zenreno.smart.sdk.bean.Response
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.th3rdwave.safeareacontext.OooOO0O_2
import crashreport.CrashReporter
import java.util.concurrent.CancellationException

/** 跳转绑定 Alexa */
suspend fun jumpAlexa(activity: VoiceControlDirectActivity) {
    activity.showLoading()
    // Unexpected errors are reported; API errors and cancellation are not.
    val result: Result<Response<Boolean>> = try {
        SdkRegistry.registry
        Result.success(MiscApiFactory.getMiscApi().queryBind("ALEXA"))
    } catch (e: Throwable) {
        // Cancellation is rethrown so the caller's coroutine stops; the Result handling and
        // hideLoading below are then skipped.
        if (e is CancellationException) throw e
        if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
            CrashReporter.report(e, "rrRunCatching")
        }
        o0O00OOO_2.OooOO0(e, "rrRunCatching", e)
        Result.failure(e)
    }
    result.onSuccess { response ->
        if (response.isSuccess) {
            BindAlexaActivity.bindHelper.handleBindResult(activity, response.data ?: false)
        } else {
            OooOO0O_2.Oooo000(activity, ResultCodeMessages.messageFor(response.code))
        }
    }.onFailure {
        // Any thrown failure, whatever its type, is shown with the same generic network message.
        OooOO0O_2.Oooo000(activity, R.string.network_exception_message)
    }
    activity.hideLoading()
}
