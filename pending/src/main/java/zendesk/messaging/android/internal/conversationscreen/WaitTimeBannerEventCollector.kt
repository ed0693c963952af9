/*
 * Turns each wait-time banner event into two records. First it tracks an analytics event for the
 * banner being shown or dismissed. Then it dispatches a matching user activity to the view model's
 * event dispatcher. The activity carries a fresh random UUID, the current time as a timestamp and
 * the view model's conversation id.
 */
package zendesk.messaging.android.internal.conversationscreen

import java.util.Date
import java.util.UUID
import kotlinx.coroutines.flow.FlowCollector
import timeutil.toTimestamp
import useractivity.WaitTimeBannerDismissedActivity
import useractivity.WaitTimeBannerDismissedData
import useractivity.WaitTimeBannerShownActivity
import useractivity.WaitTimeBannerShownData
import zendesk.messaging.android.internal.analytics.WaitTimeBannerDismissedAnalytics
import zendesk.messaging.android.internal.analytics.WaitTimeBannerShownAnalytics
import zendesk.messaging.android.internal.conversationscreen.waittimebanner.WaitTimeBannerAnalyticsEvent

internal class WaitTimeBannerEventCollector(
    private val viewModel: ConversationScreenViewModel
) : FlowCollector<WaitTimeBannerAnalyticsEvent> {
    override suspend fun emit(value: WaitTimeBannerAnalyticsEvent) {
        when (value) {
            is WaitTimeBannerAnalyticsEvent.WaitTimeBannerDismissed -> {
                viewModel.conversationAnalytics.track(event = WaitTimeBannerDismissedAnalytics)
            }

            is WaitTimeBannerAnalyticsEvent.WaitTimeBannerDisplayed -> {
                viewModel.conversationAnalytics.track(event = WaitTimeBannerShownAnalytics)
            }
        }
        // The second pass sends the activity only when the view model has a conversation id. With
        // a null id the analytics event above is still tracked, but no activity is dispatched.
        when (value) {
            is WaitTimeBannerAnalyticsEvent.WaitTimeBannerDisplayed -> {
                viewModel.conversationId?.let { conversationId ->
                    viewModel.eventDispatcher.onEvent(
                        WaitTimeBannerShownActivity(
                            UUID.randomUUID().toString(),
                            Date().toTimestamp(),
                            WaitTimeBannerShownData(conversationId)
                        )
                    )
                }
            }

            is WaitTimeBannerAnalyticsEvent.WaitTimeBannerDismissed -> {
                viewModel.conversationId?.let { conversationId ->
                    viewModel.eventDispatcher.onEvent(
                        WaitTimeBannerDismissedActivity(
                            UUID.randomUUID().toString(),
                            Date().toTimestamp(),
                            WaitTimeBannerDismissedData(conversationId)
                        )
                    )
                }
            }
        }
    }
}
