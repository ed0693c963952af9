/*
 * Holds the wait-time banner state for one conversation and turns raw wait-time data into that
 * state. The state flow starts as UnknownState and is written both here and by the eventListener
 * created with this instance, which reads conversationId, scope and state from it.
 * getWaitTimeForConversation fetches data through the kit, and checkPollingStatus chooses between
 * the polling task and its fallback on scope. The fetch path and the listener both pass raw values
 * through buildWaitTimeState, so the feature settings are applied in one place.
 */
package zendesk.messaging.android.internal.conversationscreen.waittimebanner

import androidx.compose.material3.internal.o00000O
import com.facebook.cache.disk.OooOOOO_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.OooOOO0_2
import kotlinx.coroutines.flow.o00OOO00_2
import kotlinx.coroutines.flow.o0Oo0oo_2
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import fenrabex.Queued
import fenrabex.ResponseTime
import fenrabex.TimeState
import fenrabex.UnknownState
import zendesk.lorlavex.android.LorlaVex
import zendesk.lorlavex.android.Failure
import zendesk.lorlavex.android.Success

class WaitTimeBannerService(
    val kit: LorlaVex,
    val scope: CoroutineScope,
    val cache: OooOOOO_2?
) {
    // WaitTime Properties
    var retries = 0
    /**
     * The listener compares incoming event ids against this value, and checkPollingStatus needs it
     * non-null to start the polling task.
     */
    var conversationId: String? = null

    val state = MutableStateFlow<TimeState>(UnknownState)
    val bannerState = o00000O(6, state, waitTimeBanner)

    val updateChannel: kotlinx.coroutines.channels.OooO_2 = kotlinx.coroutines.channels.Oooo000_2.OooO00o(0, 7, null)
    val updates: kotlinx.coroutines.flow.OooO0o_2 = OooOOO0_2.OooOoO0(updateChannel)

    val actionChannel: kotlinx.coroutines.channels.OooO_2 = kotlinx.coroutines.channels.Oooo000_2.OooO00o(0, 7, null)
    val actions: kotlinx.coroutines.flow.OooO0o_2 = OooOOO0_2.OooOoO0(actionChannel)

    /**
     * Built with this instance, so the listener shares this service's state, scope and
     * conversationId.
     */
    val eventListener = WaitTimeBannerEventListener(this)

    /**
     * The conversationId parameter is used only for the request and is not stored in the field. On
     * Success the bounds and positions go through buildWaitTimeState. A Failure rethrows its
     * cause, so the caller must handle the exception.
     */
    suspend fun getWaitTimeForConversation(conversationId: String) {
        when (val result = kit.getWaitTime(conversationId)) {
            is Success -> {
                state.update {
                    buildWaitTimeState(
                        result.value.responseTimeDto?.lower,
                        result.value.responseTimeDto?.upper,
                        result.value.queuePosition,
                        result.value.lowestQueuePosition
                    )
                }
            }
            is Failure -> throw result.cause
        }
    }

    /**
     * Returns early when both wait-time features are off. It launches the polling task only when
     * the state is Queued and conversationId is set; in every other case it launches the fallback.
     */
    fun checkPollingStatus() {
        if (!isPollingEnabled()) {
            return
        }

        val isWaitTimeConfig = kit.getConfig().settings.waitTimeSettings.run { waitTimeEnabled || queuePositionEnabled }

        if (state.value is Queued && conversationId != null && isWaitTimeConfig) {
            scope.launch { checkPollingStatusTask(service = this@WaitTimeBannerService) }
        } else {
            scope.launch { checkPollingStatusFallback(service = this@WaitTimeBannerService) }
        }
    }

    /**
     * True when at least one of waitTimeEnabled and queuePositionEnabled is on in the kit config.
     */
    fun isPollingEnabled(): Boolean = kit.getConfig().settings.waitTimeSettings.run { waitTimeEnabled || queuePositionEnabled }

    fun pollingWithRetries(): o0Oo0oo_2 {
        val requestFlow = o00OOO00_2(requests())
        val retryingFlow = kotlinx.coroutines.flow.o00000O(requestFlow, pollingRetryHandler())
        val countingFlow = kotlinx.coroutines.flow.o0O0O00(pollingRetryCounter(), retryingFlow)
        return o0Oo0oo_2(countingFlow, pollingFinalizer())
    }

    //
// WaitTime Methods
//
    fun buildWaitTimeState(
        lower: Long?,
        upper: Long?,
        queuePosition: Int?,
        lowestQueuePosition: Int?
    ): TimeState {
        // Settings are read on each call, so a config change affects the next state that is built.
        val waitTimeSettings = kit.getConfig().settings.waitTimeSettings
        val waitTimeEnabled = waitTimeSettings.waitTimeEnabled
        val queuePositionEnabled = waitTimeSettings.queuePositionEnabled
        // For example, with only wait time enabled, lower=60 and upper=null, areTimesNull is
        // false, so the result is Queued with inQueue false and responseTime (60, 0).
        val areTimesNull = lower == null && upper == null
        val arePositionsNull = queuePosition == null && lowestQueuePosition == null

        // Nothing can be shown when both features are off or every enabled feature lacks data.
        if ((!waitTimeEnabled && !queuePositionEnabled) ||
            (waitTimeEnabled && areTimesNull && !queuePositionEnabled) ||
            (queuePositionEnabled && arePositionsNull && !waitTimeEnabled) ||
            (areTimesNull && arePositionsNull)
        ) {
            return UnknownState
        }
        // inQueue and hasLocation each need their feature enabled and both values present. A
        // Queued state can still be returned with one or both flags false, for example when both
        // features are on and only queuePosition=3 is given.
        return Queued(
            inQueue = waitTimeEnabled && lower != null && upper != null,
            responseTime = ResponseTime(
                lower = lower ?: 0L,
                upper = upper ?: 0L
            ),
            hasLocation = queuePositionEnabled && queuePosition != null && lowestQueuePosition != null,
            location = queuePosition?.coerceAtLeast(FIRST_POSITION) ?: FIRST_POSITION,
            lowestQueuePosition = lowestQueuePosition?.coerceAtLeast(FIRST_POSITION) ?: FIRST_POSITION
        )
    }

    private companion object {
        /**
         * Both the lowest allowed queue position and the default when a position is missing.
         */
        const val FIRST_POSITION = 1
    }
}
