/*
 * Keeps the analytics events as one stored array under a single key, plus a boolean flag, running
 * each read or write on the given dispatcher.
 */
package zendesk.analyticskit.android.internal.storage

import analytics.model.AnalyticsEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import o0OOOOo.OooOOOO_2
import zendesk.storage.android.Storage

/**
 * Persists analytics events and the internal analytics flag, running all storage work on [dispatcher].
 */
internal class AnalyticsStorage constructor(
    private val storage: Storage,
    private val dispatcher: CoroutineDispatcher,
    private val helper: OooOOOO_2
) {

    suspend fun getAnalyticsEvents(): List<AnalyticsEvent> = withContext(dispatcher) {
        // A missing key yields an empty list rather than null.
        storage.get("analytics_events", Array<AnalyticsEvent>::class.java)?.toList().orEmpty()
    }

    suspend fun saveAnalyticsEvent(analyticsEvent: AnalyticsEvent) {
        withContext(dispatcher) {
            // Appends by reading the whole stored array and writing back a new array with the
            // event at the end; absent storage starts from empty.
            val events = storage.get("analytics_events", Array<AnalyticsEvent>::class.java)?.toList().orEmpty()
            storage.set("analytics_events", (events + analyticsEvent).toTypedArray(), Array<AnalyticsEvent>::class.java)
        }
    }

    suspend fun removeAnalytics(removeBatch: ArrayList<AnalyticsEvent>) {
        withContext(dispatcher) {
            val events = storage.get("analytics_events", Array<AnalyticsEvent>::class.java)?.toList().orEmpty()
            // Subtracting a set drops every stored event equal to any batch member, duplicates
            // included: stored [a, b, a] minus batch [a] leaves [b].
            storage.set("analytics_events", (events - removeBatch.toSet()).toTypedArray(), Array<AnalyticsEvent>::class.java)
        }
    }

    suspend fun isInternalAnalyticsEnabled(): Boolean = withContext(dispatcher) {
        // Reads as disabled until a value has been stored.
        storage.get("internal_analytics_enabled", Boolean::class.java) ?: false
    }

    suspend fun enableInternalAnalytics(enabled: Boolean) {
        withContext(dispatcher) {
            storage.set("internal_analytics_enabled", enabled, Boolean::class.java)
        }
    }
}
