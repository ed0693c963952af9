/*
 * Hands the server-formatted date and a rendezvous channel to the view model, then suspends until
 * a Boolean arrives; true dismisses the date picker and cancels the channel, false leaves both
 * untouched.
 */
package com.zenreno.smart.refactor.ui.personal

import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.theme.dialog.ApolloDate
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.Channel

internal suspend fun PersonalInfoActivity.confirmBirthday(date: ApolloDate) {
    val latch = Channel<Boolean>(Channel.RENDEZVOUS)
    viewModel.updateBirthdayWithConfirm(date.formatForServer(), latch)
    if (latch.receive()) {
        // A failure while closing the picker is reported and logged, never thrown
        try {
            datePicker?.dismiss()
        } catch (e: Throwable) {
            // Only Exceptions outside these three types reach the first call; the call after it
            // runs for every caught Throwable.
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                com.google.common.reflect.o00Ooo_2.Oooo0O0(e, "rrRunCatching")
            }
            com.fasterxml.jackson.annotation.OooO0OO_2.o000oOoO("rrRunCatching", kotlin.OooOO0_2.OooO0o0(e))
        }
        latch.cancel()
    }
}
