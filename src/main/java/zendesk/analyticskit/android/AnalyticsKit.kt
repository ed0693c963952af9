/*
 * Public analytics API for reading the client id, tracking events, flushing, and toggling internal
 * analytics.
 */
package zendesk.analyticskit.android

import analytics.model.AnalyticsEvent

interface AnalyticsKit {

    fun getClientId(): String
    suspend fun trackEvent(event: AnalyticsEvent)
    suspend fun flushEvents()
    suspend fun setInternalAnalyticsEnabled(trusted: Boolean)
}
