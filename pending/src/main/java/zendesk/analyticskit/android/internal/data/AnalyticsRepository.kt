package zendesk.analyticskit.android.internal.data

import analytics.AnalyticsEventsDto
import analytics.model.AnalyticsEvent
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import zendesk.analyticskit.android.internal.storage.AnalyticsStorage

class AnalyticsRepository(
  private val settings: AnalyticsSettings,
  private val service: AnalyticsService,
  private val storage: AnalyticsStorage,
  private val scope: CoroutineScope,
  private val instanceId: String,
  private val dispatcher: CoroutineDispatcher
) {

  /**
   * Mutex that controls access to the storage, ensuring that only one coroutine reads the stored
   * events and processes them at once.
   */
  private val mutex = Mutex()

  suspend fun isInternalAnalyticsEnabled(): Boolean {
    TODO()
  }

  suspend fun enableInternalAnalytics(enabled: Boolean) {
    TODO()
  }

  /**
   * Processes a single event as a non-internal event.
   */
  suspend fun process(event: AnalyticsEvent) = processAnalyticsEvents(listOf(event), isInternal = false)

  /**
   * Processes all the events currently stored.
   *
   * Launches a coroutine in [scope] that, while holding [mutex], retrieves all the events currently in
   * [storage] and processes them as internal events using [processAnalyticsEvents].
   */
  fun processAllAnalyticsEvents() {
    // Returns without waiting. The work lives as long as scope, and overlapping calls queue on the
    // mutex, so the same stored events are never read and processed by two coroutines at once.
    scope.launch {
      mutex.withLock {
        val events = storage.getAnalyticsEvents()
        processAnalyticsEvents(events, isInternal = true)
      }
    }
  }

  suspend fun processAnalyticsEvents(events: List<AnalyticsEvent>?, isInternal: Boolean) {
    TODO()
  }

  private suspend fun sendAnalyticsEvents(data: AnalyticsEventsDto): Result<AnalyticsEventsDto> {
    // Runs the network call on the injected dispatcher, so callers may invoke this from any
    // context.
    return withContext(dispatcher) {
      try {
        service.sendEvents(clientId = settings.clientId, events = data)
        // On success, the result carries back the same DTO that was sent.
        Result.success(data)
      } catch (e: Exception) {
        // Cancellation must propagate so the coroutine stops. Turning it into a failed Result
        // would hide it from the caller.
        if (e is CancellationException) {
          throw e
        }
        Result.failure(e)
      }
    }
  }
}
