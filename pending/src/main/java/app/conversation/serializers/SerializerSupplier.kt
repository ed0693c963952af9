package app.conversation.serializers

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import o0OOOO.OooO00o_2
import o0OOOOOo.OooO0o_2
import o0OOOOOo.o000000O_2
import o0OOOOOo.o000OO00_2
import zendesk.lorlavex.android.model.MessageActionBuyState
import zendesk.lorlavex.android.model.MessageActionSize
import zendesk.lorlavex.android.model.MessageActionType
import zendesk.lorlavex.android.model.MessageSourceType

/**
 * Creates, on demand, the serializer selected by [index].
 */
@OptIn(InternalSerializationApi::class)
internal class SerializerSupplier(private val index: Int) : () -> Any {
    /**
     * Returns Any, so callers must cast to the serializer type they expect for that index.
     */
    override fun invoke(): Any {
        return when (index) {
            0 -> MessageActionType.serializer()
            // Subclasses and serializers pair by position, so both arrays must keep the same
            // length and order; otherwise construction fails or types get the wrong serializer.
            1 -> SealedClassSerializer(
                "zendesk.lorlavex.android.model.MessageAction",
                MessageAction::class,
                arrayOf(
                    BuyAction::class,
                    LinkAction::class,
                    LocationRequestAction::class,
                    PostbackAction::class,
                    ReplyAction::class,
                    ShareAction::class,
                    WebViewAction::class
                ),
                arrayOf(
                    BuyActionSerializer,
                    LinkActionSerializer,
                    LocationRequestSerializer,
                    PostbackActionSerializer,
                    ReplyActionSerializer,

                    ShareActionSerializer,
                    WebViewActionSerializer
                )
            )

            // Several indices return the same serializer. Each index is still its own slot, so
            // renumbering changes what callers receive.
            2 -> MessageActionType.serializer()

            // This same construction recurs at 3, 6, 9, 11, 13, 15 and 17, and every call builds a
            // new instance.
            3 -> o000000O_2(
                o000OO00_2.OooO00o,
                OooO00o_2(Any::class, emptyArray())
            )

            4 -> MessageActionBuyState.serializer()
            5 -> MessageActionType.serializer()

            6 -> o000000O_2(
                o000OO00_2.OooO00o,
                OooO00o_2(Any::class, emptyArray())
            )

            7 -> MessageSourceType.serializer()
            8 -> MessageActionType.serializer()

            9 -> o000000O_2(
                o000OO00_2.OooO00o,
                OooO00o_2(Any::class, emptyArray())
            )

            10 -> MessageActionType.serializer()

            11 -> o000000O_2(
                o000OO00_2.OooO00o,
                OooO00o_2(Any::class, emptyArray())
            )

            12 -> MessageActionType.serializer()

            13 -> o000000O_2(
                o000OO00_2.OooO00o,
                OooO00o_2(Any::class, emptyArray())
            )

            14 -> MessageActionType.serializer()

            15 -> o000000O_2(
                o000OO00_2.OooO00o,
                OooO00o_2(Any::class, emptyArray())
            )

            16 -> MessageActionType.serializer()

            17 -> o000000O_2(
                o000OO00_2.OooO00o,
                OooO00o_2(Any::class, emptyArray())
            )

            18 -> MessageActionSize.serializer()
            19 -> MessageSourceType.serializer()
            20 -> MessageActionBuyState.OooO00o()
            21 -> MessageActionSize.OooO00o()
            22 -> MessageActionType.OooO00o()

            // Each subclass serializer's serial name, such as "formResponse", becomes its
            // discriminator, so the names must stay distinct.
            23 -> SealedClassSerializer(
                "zendesk.lorlavex.android.model.MessageContent",
                Message::class,
                arrayOf(
                    CarouselContent::class,
                    FileContent::class,
                    FileUploadContent::class,
                    FormMessage::class,
                    FormResponse::class,
                    ParamsData::class,
                    TextMessage::class,
                    UnsupportedMessage::class
                ),
                arrayOf(
                    CarouselSerializer,
                    FileContentSerializer,
                    FileUploadFieldSerializer,
                    FormMessageSerializer,
                    FormResponseSerializer,
                    ParamsDataSerializer,
                    TextMessageSerializer,
                    UnsupportedMessageSerializer
                )
            )

            24 -> OooO0o_2(ListItemSerializer, 0)
            25 -> MessageSourceType.serializer()
            26 -> MessageSourceType.serializer()
            27 -> MessageSourceType.serializer()
            // Index 28 and every unmatched index, including negatives, give this same result.
            28 -> OooO0o_2(FormField.serializer(), 0)
            else -> OooO0o_2(FormField.serializer(), 0)
        }
    }
}
