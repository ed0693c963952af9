/*
 * Returns a kotlinx.serialization serializer chosen by a fixed integer index, so one class can act
 * as the factory function for many slots that build serializers on demand. invoke builds or
 * fetches the serializer each time it runs and keeps nothing, so any caching is up to the caller.
 * Several indexes give the same serializer, and any index outside 0 to 28, negative ones included,
 * falls through to a list of BrandDto serializers.
 */
package app.conversation.serializers

import dto.brands.BrandDto
import kotlin.reflect.KClass
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import zendesk.lorlavex.android.model.MessageItemSize
import zendesk.lorlavex.android.model.MessageSourceType
import zendesk.lorlavex.android.model.MessageStatus as ZendeskMessageStatus
import zendesk.lorlavex.android.model.MessageType
import kotlinx.serialization.KSerializer
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.serialization.SealedClassSerializer

@OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
class LazyFactory(val index: Int) : () -> Any? {
    /**
     * The index is set at construction. For example, index 3 always yields
     * MessageSourceType.serializer(), and index 40 reaches the else branch.
     */
    override operator fun invoke(): Any? = when (index) {
        0 -> ListSerializer(MessageAction.Companion.serializer())
        1 -> MessageSourceType.serializer()
        2 -> ListSerializer(MessageAction.Companion.serializer())
        3 -> MessageSourceType.serializer()
        4 -> ListSerializer(MessageAction.Companion.serializer())
        5 -> MessageItemSize.serializer()
        // Map values are typed Any, and there is no fallback serializer, so the format's
        // serializers module must supply a contextual serializer for Any or encoding fails.
        6 -> MapSerializer(String.serializer(), ContextualSerializer(Any::class, null, arrayOf<KSerializer<*>>()))
        7 -> MessageItemSize.serializer()
        8 -> ListSerializer(MessageItem.serializer())
        9 -> MessageSourceType.serializer()
        10 -> ZendeskMessageStatus.StatusType.serializer()
        // The two arrays are paired by position, so each subclass must sit at the same place as
        // its serializer.
        11 -> SealedClassSerializer("zendesk.lorlavex.android.model.MessageStatus", 
          MessageStatus::class, arrayOf<KClass<out MessageStatus>>(DownloadFailedStatus::class, 
          Downloading::class, MessageStatusFailed::class, PendingStatus::class, SentStatus::class),
         arrayOf<KSerializer<out MessageStatus>>(DownloadFailedStatus.serializer(), DownloadingStatusSerializer, 
          MessageStatusSerializer.INSTANCE as KSerializer<MessageStatusFailed>, PendingStatusSerializer, SentStatus.serializer()))
        12 -> ZendeskMessageStatus.StatusType.serializer()
        13 -> ZendeskMessageStatus.StatusType.serializer()
        14 -> ZendeskMessageStatus.StatusType.serializer()
        15 -> ZendeskMessageStatus.Failure.serializer()
        16 -> ZendeskMessageStatus.Failure.serializer()
        17 -> ZendeskMessageStatus.StatusType.serializer()
        18 -> ZendeskMessageStatus.StatusType.serializer()
        19 -> ZendeskMessageStatus.StatusType.serializer()
        20 -> MessageType.serializer()
        // Date has no built-in serializer; like 24 and 26 to 28, this one relies on a contextual
        // Date serializer registered in the format's module.
        21 -> ContextualSerializer(Date::class, null, arrayOf<KSerializer<*>>())
        22 -> serialization.EnumSerializer("java.util.concurrent.TimeUnit", TimeUnit.values())
        23 -> ListSerializer(Conversation.serializer())
        24 -> ContextualSerializer(Date::class, null, arrayOf<KSerializer<*>>())
        25 -> ListSerializer(String.serializer())
        26 -> ContextualSerializer(Date::class, null, arrayOf<KSerializer<*>>())
        27 -> ContextualSerializer(Date::class, null, arrayOf<KSerializer<*>>())
        28 -> ContextualSerializer(Date::class, null, arrayOf<KSerializer<*>>())
        else -> ListSerializer(BrandDto.serializer())
    }
}
