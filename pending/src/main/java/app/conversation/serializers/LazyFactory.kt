package app.conversation.serializers

import dto.brands.BrandSerializer
import kotlin.reflect.KClass
import o0OOOO.OooO00o_2
import o0OOOOOo.OooO0o_2
import o0OOOOOo.o000000O_2
import o0OOOOOo.o000OO00_2
import zendesk.lorlavex.android.model.MessageItemSize
import zendesk.lorlavex.android.model.MessageSourceType
import zendesk.lorlavex.android.model.MessageStatus as ZendeskMessageStatus
import zendesk.lorlavex.android.model.MessageType
import kotlinx.serialization.KSerializer
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Builds the serializer for one numbered case each time it is invoked. Any index above 28 falls to
 * the last branch.
 */
class LazyFactory(val index: Int) : () -> Any? {
    /**
     * Case numbers are referred to from outside, so inserting a case shifts every later one.
     */
    override operator fun invoke(): Any? = when (index) {
        0 -> OooO0o_2(MessageAction.serializer(), 0)
        1 -> MessageSourceType.serializer()
        2 -> OooO0o_2(MessageAction.serializer(), 0)
        3 -> MessageSourceType.serializer()
        4 -> OooO0o_2(MessageAction.serializer(), 0)
        5 -> MessageItemSize.serializer()
        // Built from two serializers; the second covers Any::class and gets no type-argument
        // serializers.
        6 -> o000000O_2(o000OO00_2.OooO00o, OooO00o_2(Any::class, arrayOf<KSerializer<*>?>()))
        7 -> MessageItemSize.OooO00o()
        8 -> OooO0o_2(StatusSerializer, 0)
        9 -> MessageSourceType.OooO00o()
        10 -> ZendeskMessageStatus.StatusType.serializer()
        // Five MessageStatus subclasses and five serializers are listed in matching order,
        // DownloadFailedStatus with DownloadFailedStatusSerializer and so on. Add or reorder both
        // arrays together.
        11 -> o0OOOO.OooO0o_2("zendesk.lorlavex.android.model.MessageStatus", 
          MessageStatus::class, arrayOf<KClass<out MessageStatus>>(DownloadFailedStatus::class, 
          Downloading::class, MessageStatusFailed::class, PendingStatus::class, SentStatus::class),
         arrayOf<KSerializer<*>?>(DownloadFailedStatusSerializer, DownloadingStatusSerializer, 
          MessageStatusSerializer, PendingStatusSerializer, SentStatusSerializer), 
          arrayOf<Annotation>())
        12 -> ZendeskMessageStatus.StatusType.serializer()
        13 -> ZendeskMessageStatus.StatusType.serializer()
        14 -> ZendeskMessageStatus.StatusType.serializer()
        15 -> ZendeskMessageStatus.Failure.serializer()
        16 -> ZendeskMessageStatus.Failure.OooO00o()
        17 -> ZendeskMessageStatus.StatusType.serializer()
        18 -> ZendeskMessageStatus.StatusType.serializer()
        19 -> ZendeskMessageStatus.StatusType.OooO00o()
        20 -> MessageType.OooO00o()
        21 -> OooO00o_2(Date::class, arrayOf<KSerializer<*>?>())
        // The enum is given by its full class name and all TimeUnit values.
        22 -> OooO00o_2("java.util.concurrent.TimeUnit", TimeUnit.values())
        23 -> OooO0o_2(ActionSerializer, 0)
        24 -> OooO00o_2(Date::class, arrayOf<KSerializer<*>?>())
        25 -> OooO0o_2(o000OO00_2.OooO00o, 0)
        26 -> OooO00o_2(Date::class, arrayOf<KSerializer<*>?>())
        27 -> OooO00o_2(Date::class, arrayOf<KSerializer<*>?>())
        28 -> OooO00o_2(Date::class, arrayOf<KSerializer<*>?>())
        else -> OooO0o_2(BrandSerializer, 0)
    }
}
