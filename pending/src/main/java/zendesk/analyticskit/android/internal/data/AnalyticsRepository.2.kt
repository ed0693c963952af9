/*
 * Keeps analytics events in local storage and uploads them to the service in batches of ten, then
 * removes from storage the events of each batch the service accepted. Every public method that
 * touches storage runs under one shared mutex, so saving, toggling, reading and sending never
 * interleave. process stores a new event and then sends only full batches.
 * processAllAnalyticsEvents runs the same cycle in the background and also sends the trailing
 * partial batch. Sending maps stored models to transfer objects, and on success maps the returned
 * objects back to models so that storage can remove them.
 */
package zendesk.analyticskit.android.internal.data

import analytics.AnalyticsEventDto
import analytics.AnalyticsEventsDto
import analytics.UserActionDto
import analytics.ValueDto
import analytics.model.AnalyticsEvent
import analytics.model.AnalyticsSettings
import analytics.model.ArticleValueType
import analytics.model.ConversationExtensionValueType
import analytics.model.ConversationValue
import analytics.model.CustomizedAPIValueType
import analytics.model.DefaultValueType
import analytics.model.DalsaTixValueType
import analytics.model.UserAction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import mapping.name
import java.util.UUID
import zendesk.analyticskit.android.internal.storage.AnalyticsStorage
import zendesk.logger.Logger

/**
 * Built with local storage, the network service, a scope for background work and the dispatcher on
 * which network calls run.
 */
internal class AnalyticsRepository(
    private val settings: AnalyticsSettings,
    private val service: AnalyticsService,
    private val storage: AnalyticsStorage,
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
) {
    private val instanceId = UUID.randomUUID().toString()
    /**
     * Guards storage and the whole process-and-send cycle. Kotlin's Mutex is not reentrant, so
     * code that already holds it, such as processAnalyticsEvents, must not call
     * enableInternalAnalytics, isInternalAnalyticsEnabled or process, or it will suspend forever.
     */
    private val mutex = Mutex()

    /**
     * Writes the flag under the lock, so it waits while a send cycle holds the mutex, including
     * that cycle's network calls.
     */
    suspend fun enableInternalAnalytics(enable: Boolean) {
        mutex.withLock {
            storage.enableInternalAnalytics(enable)
        }
    }

    /**
     * Reads under the same lock, so it sees every save or toggle that finished before it, and an
     * upload in progress can delay it.
     */
    suspend fun isInternalAnalyticsEnabled(): Boolean {
        return mutex.withLock {
            storage.isInternalAnalyticsEnabled()
        }
    }

    /**
     * Saves the event first, then reprocesses the whole stored list, earlier leftovers included,
     * inside one lock, so the caller suspends until every full batch has been sent. For example,
     * with 9 events already stored, this call makes 10 and sends one batch. With 4 stored, nothing
     * is sent and the new event waits in storage.
     */
    suspend fun process(event: AnalyticsEvent) {
        return mutex.withLock {
            storage.saveAnalyticsEvent(event)
            processAnalyticsEvents(storage.getAnalyticsEvents(), false)
        }
    }

    /**
     * Returns at once. The launched coroutine queues on the mutex behind any call already holding
     * it, then sends every stored event, the last batch even if it holds fewer than 10.
     */
    fun processAllAnalyticsEvents() {
        scope.launch {
            mutex.withLock {
                processAnalyticsEvents(storage.getAnalyticsEvents(), true)
            }
        }
    }

    /**
     * Moves the network call onto the injected dispatcher. When called from
     * processAnalyticsEvents, the mutex stays held while the call runs. The onSuccess and
     * onFailure branches of its result drive the cleanup below.
     */
    suspend fun sendAnalyticsEvents(eventsDto: AnalyticsEventsDto) = withContext(dispatcher) {
        service.sendEvents(eventsDto)
    }

    /**
     * Must be called with the mutex held. Batches are sent one after another in list order, and
     * each is awaited before the next. A failed batch is logged and skipped, and its events stay
     * in storage, because only successful batches reach removeAnalytics.
     */
    private suspend fun processAnalyticsEvents(events: List<AnalyticsEvent>, sendAll: Boolean) {
        // Sets the chunk size, and the filter below also uses it as the minimum size of a batch
        // that is sent when sendAll is false.
        val noPartialgBatch = 10
        events
            .chunked(size = noPartialgBatch)            // Group Analytics into Chunks of 10
            .map { analytics ->                         // Map Analytics to Events DTO
                AnalyticsEventsDto(                     // Create an Analytics Events DTO
                    events = analytics.map { event ->   // Map Analytics to Multiple Analytics Events DTO
                        AnalyticsEventDto(              // Create a DTO for each Analytics event
                            buid = event.buid,
                            suid = event.suid,
                            uuid = event.uuid,
                            version = event.version,
                            channel = event.channel,
                            timestamp = event.timestamp,
                            acceptLanguage = event.language,
                            userAction = event.userAction.let { userAction ->
                                UserActionDto(
                                    category = userAction.category,
                                    action = userAction.action,
                                    label = userAction.label,
                                    value = userAction.value.let { value ->
                                        val valueType = value.valueType

                                        // Each value type sets only its own fields, the others keep their defaults
                                        when (valueType) {
                                            // The when is an expression, so the compiler requires
                                            // a branch for every value type here. The reverse
                                            // mapping in onSuccess matches plain strings instead,
                                            // so a new type also needs a case there, or it
                                            // silently comes back as DefaultValueType.
                                            DefaultValueType -> ValueDto(
                                                valueType = valueType.name,
                                                operatingSystemVersion = value.operatingSystemVersion,
                                                channelName = value.channelName,
                                                multiConvoEnabled = value.multiConvoEnabled,
                                                canUserCreateMoreConversations = value.canUserCreateMoreConversations,
                                                canUserSeeConversationList = value.canUserSeeConversationList,
                                                device = value.device,
                                                userType = value.userType,
                                                source = value.source,
                                            )

                                            is ArticleValueType -> ValueDto(
                                                valueType = valueType.name,
                                                operatingSystemVersion = value.operatingSystemVersion,
                                                channelName = value.channelName,
                                                multiConvoEnabled = value.multiConvoEnabled,
                                                canUserCreateMoreConversations = value.canUserCreateMoreConversations,
                                                canUserSeeConversationList = value.canUserSeeConversationList,
                                                device = value.device,
                                                userType = value.userType,
                                                source = value.source,
                                                senderType = valueType.senderType,
                                            )

                                            is ConversationExtensionValueType -> ValueDto(
                                                valueType = valueType.name,
                                                operatingSystemVersion = value.operatingSystemVersion,
                                                channelName = value.channelName,
                                                multiConvoEnabled = value.multiConvoEnabled,
                                                canUserCreateMoreConversations = value.canUserCreateMoreConversations,
                                                canUserSeeConversationList = value.canUserSeeConversationList,
                                                device = value.device,
                                                userType = value.userType,
                                                source = value.source,
                                                launchType = valueType.launchType,
                                                size = valueType.size,
                                            )

                                            is CustomizedAPIValueType -> ValueDto(
                                                valueType = valueType.name,
                                                operatingSystemVersion = value.operatingSystemVersion,
                                                channelName = value.channelName,
                                                multiConvoEnabled = value.multiConvoEnabled,
                                                canUserCreateMoreConversations = value.canUserCreateMoreConversations,
                                                canUserSeeConversationList = value.canUserSeeConversationList,
                                                device = value.device,
                                                userType = value.userType,
                                                source = value.source,
                                                elementChanged = valueType.elementChanged,
                                            )

                                            is DalsaTixValueType -> ValueDto(
                                                valueType = valueType.name,
                                                operatingSystemVersion = value.operatingSystemVersion,
                                                channelName = value.channelName,
                                                multiConvoEnabled = value.multiConvoEnabled,
                                                canUserCreateMoreConversations = value.canUserCreateMoreConversations,
                                                canUserSeeConversationList = value.canUserSeeConversationList,
                                                device = value.device,
                                                userType = value.userType,
                                                source = value.source,
                                                exitAction = valueType.exitAction,
                                            )
                                        }
                                    }
                                )
                            }
                        )
                    }
                )
            }
            .filter {                                   // Keep only full batches of 10, unless all are to be sent
                // Only the last chunk can be short. For example, 23 stored events chunk into 10,
                // 10 and 3. With sendAll false, the first two batches are sent and the 3 events
                // stay stored. With sendAll true, all three batches are sent. With 0 events there
                // are no chunks, so nothing is sent.
                it.events.size >= noPartialgBatch || sendAll
            }
            .forEach { eventsDto ->                     // Send Analytics
                sendAnalyticsEvents(eventsDto).apply {

                    // Clean up sent analytics
                    onSuccess { sentEventsDto ->
                        sentEventsDto
                            .events
                            .map { eventDto ->
                                AnalyticsEvent(
                                    buid = eventDto.buid,
                                    suid = eventDto.suid,
                                    uuid = eventDto.uuid,
                                    version = eventDto.version,
                                    channel = eventDto.channel,
                                    timestamp = eventDto.timestamp,
                                    language = eventDto.acceptLanguage,
                                    userAction = eventDto.userAction.let { userActionDto ->
                                        UserAction(
                                            category = userActionDto.category,
                                            action = userActionDto.action,
                                            label = userActionDto.label,
                                            value = userActionDto.value.let { valueDto ->
                                                val valueType = when (valueDto.valueType) {
                                                    "ShowMessaging" -> DalsaTixValueType(
                                                        exitAction = valueDto.exitAction ?: "",
                                                    )

                                                    "Default" -> DefaultValueType

                                                    "ConversationExtension" -> ConversationExtensionValueType(
                                                        launchType = valueDto.launchType ?: "",
                                                        size = valueDto.size ?: "",
                                                    )

                                                    "Article" -> ArticleValueType(
                                                        senderType = valueDto.senderType ?: "",
                                                    )

                                                    "CustomizationAPI" -> CustomizedAPIValueType(
                                                        elementChanged = valueDto.elementChanged ?: "",
                                                    )

                                                    else -> DefaultValueType
                                                }

                                                // Rebuilds the shared fields from the DTO together
                                                // with the recovered value type. Type-specific
                                                // fields that were null come back as empty strings,
                                                // and these rebuilt events are the ones handed to
                                                // removeAnalytics.
                                                ConversationValue(
                                                    operatingSystemVersion = valueDto.operatingSystemVersion,
                                                    channelName = valueDto.channelName,
                                                    multiConvoEnabled = valueDto.multiConvoEnabled,
                                                    canUserCreateMoreConversations = valueDto.canUserCreateMoreConversations,
                                                    canUserSeeConversationList = valueDto.canUserSeeConversationList,
                                                    device = valueDto.device,
                                                    userType = valueDto.userType,
                                                    source = valueDto.source,
                                                    valueType = valueType,
                                                )
                                            }
                                        )
                                    },
                                )
                            }
                            .also {
                                // Removes only this successful batch's events, and does so before
                                // the lock is released, so the next cycle reads storage only after
                                // this removal.
                                storage.removeAnalytics(it)
                            }
                    }

                    // Only a verbose log line is written. The loop goes on to the next batch, and
                    // this batch's events remain stored for a later cycle to read again.
                    onFailure { ex ->
                        Logger.v("AnalyticsRepository", "Analytics Failed ${ex.message}")
                    }
                }
            }
    }
}
