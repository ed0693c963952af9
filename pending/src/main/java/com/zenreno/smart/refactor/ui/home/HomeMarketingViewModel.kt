/*
 * Holds the home screen's current marketing activity and reports banner shows, clicks and swipe
 * dismissals to the tracker. onMarketingRefresh loads the activity through the use case and stores
 * it in state, or null on failure. A show marks the banner shown and then tracks it. A click sends
 * a JumpEvent when the banner has jump info, clears the activity, then tracks. A dismiss only
 * tracks. Each handler runs in viewModelScope, so pending work is cancelled when the view model is
 * cleared.
 */
package com.zenreno.smart.refactor.ui.home

import androidx.lifecycle.viewModelScope
import com.zenreno.internal.common.util.LogUtils
import com.zenreno.smart.refactor.ui.BaseEvent
import com.zenreno.smart.refactor.ui.BaseViewModel
import com.zenreno.smart.refactor.usecase.MarketingUseCase
import com.zenreno.smart.sdk.track.Tracker
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import marketing.MarketingBanner

@HiltViewModel
class HomeMarketingViewModel @Inject constructor(
    private val marketingUseCase: MarketingUseCase,
) : BaseViewModel<HomeMarketingState>(HomeMarketingState(currentActivity = null)) {
    /**
     * Declares no members and only extends BaseEvent.
     */
    interface UiEvent : BaseEvent

    /**
     * Connectivity changes are ignored, so banner data changes only through refresh or click.
     */
    override fun onConnectivityChanged(connected: Boolean) = Unit

    fun onMarketingBannerShow(mb: MarketingBanner) {
        viewModelScope.launch {
            LogUtils.d(TAG, "onMarketingBannerShow $mb")
            // If markShown throws, the coroutine ends and no show event is sent.
            marketingUseCase.markShown(mb.id)
            Tracker.send(
                Tracker.createEvent(
                    "MarketingShow",
                    "Marketing_Click_banner_show",
                    hashMapOf(
                        "type" to mb.type,
                        "id" to mb.id.toString(),
                        "page" to PG,
                    ),
                ),
                forceNotCache = true
            )
        }
    }

    fun onMarketingBannerClick(mb: MarketingBanner) {
        viewModelScope.launch {
            LogUtils.d(TAG, "onMarketingBannerClick $mb")
            // A banner without jump info sends no event, but the click still clears state and is
            // tracked.
            mb.jumpInfo?.let {
                sendEvent(JumpEvent(it))
            }
            // Drops the activity from state until the next successful refresh stores one.
            updateState { HomeMarketingState(currentActivity = null) }

            Tracker.send(
                Tracker.createEvent(
                    "MarketingClicked",
                    "Marketing_Click_banner",
                    hashMapOf(
                        "type" to mb.type,
                        "id" to mb.id.toString(),
                        "page" to PG,
                    ),
                ),
                forceNotCache = true
            )
        }
    }

    fun onMarketingBannerSwipeDismiss(mb: MarketingBanner) {
        viewModelScope.launch {
            LogUtils.d(TAG, "onMarketingBannerSwipeDismiss $mb")
            Tracker.send(
                Tracker.createEvent(
                    "MarketingClosed",
                    "Marketing_Click_banner_close",
                    hashMapOf(
                        "type" to mb.type,
                        "id" to mb.id.toString(),
                        "page" to PG,
                    ),
                ),
                forceNotCache = true
            )
        }
    }

    fun onMarketingRefresh() {
        viewModelScope.launch {
            val getCurrentActivity = marketingUseCase.getCurrentActivity()
            getCurrentActivity.onFailure {
                LogUtils.e(TAG, "getCurrentActivity onFailure: $it")
                // Resets to null rather than keeping an earlier activity, so a stale one is not
                // shown after a failed load.
                updateState { HomeMarketingState(currentActivity = null) }
            }.onSuccess {
                LogUtils.d(TAG, "getCurrentActivity onSuccess: $it")
                // Here `it` is the loaded activity, and the previous state is ignored.
                updateState { _ -> HomeMarketingState(currentActivity = it) }
            }
        }
    }

    companion object {
        /**
         * Sent as the page field of every tracking event here.
         */
        private const val PG = "Device"
        private const val TAG = "HomeMarketingViewModel"
    }
}
