package zendesk.messaging.android.internal.analytics

import analytics.model.DalsaTixValueType

/**
 * Analytics event class representing the action, label and exit action
 * used to show the messaging interface.
 *
 * @property showMessagingAction The action used to show the messaging interface.
 * @property showMessagingLabel The label used to show the messaging interface.
 * @property showMessagingExitAction The action used to exit from the messaging interface.
 * @constructor Creates a new ShowMessagingAPI event.
 */
internal data class ShowMessagingAPI(
    val showMessagingAction: String,
    val showMessagingLabel: String,
    val showMessagingExitAction: String
) : AnalyticsEvent(
    "showMessaging",
    showMessagingAction,
    showMessagingLabel,
    DalsaTixValueType(showMessagingExitAction)
)
