/*
 * Maps an integer index to a kotlinx.serialization serializer and builds it only when invoke is
 * called. The serializers chosen are enum serializers, sealed-class serializers for message
 * actions and message content, string-keyed maps with contextual values, and lists. Several
 * indices return the same serializer, so different indices do not mean different types.
 */
package app.conversation.serializers

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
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
     * The return type is Any, so callers must cast the result to KSerializer. Nothing is cached
     * here, so each call builds the composite serializers again.
     */
    override fun invoke(): Any {
        return when (index) {
            // The MessageActionType enum serializer is also returned at 2, 5, 8, 10, 12, 14, 16
            // and 22.
            0 -> MessageActionType.serializer()
            // SealedClassSerializer pairs the subclass array with the serializer array by position
            // and needs both arrays to be the same length, so a new action must be added at the
            // same place in both. LinkAction and ShareAction use custom serializer objects instead
            // of generated ones.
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
                    BuyAction.serializer(),
                    LinkActionSerializer,
                    LocationRequestAction.serializer(),
                    PostbackAction.serializer(),
                    ReplyAction.serializer(),

                    ShareActionSerializer,
                    WebViewAction.serializer()
                )
            )

            2 -> MessageActionType.serializer()

            // Uses String keys, and each value uses whatever serializer the format's
            // SerializersModule registers contextually for Any. Because no fallback is given, an
            // unregistered Any raises a SerializationException.
            3 -> MapSerializer(
                String.serializer(),
                ContextualSerializer(Any::class, null, emptyArray())
            )

            4 -> MessageActionBuyState.serializer()
            5 -> MessageActionType.serializer()

            // This is the same contextual map as index 3, and it is repeated at 9, 11, 13, 15 and
            // 17.
            6 -> MapSerializer(
                String.serializer(),
                ContextualSerializer(Any::class, null, emptyArray())
            )

            // MessageSourceType is also returned at 19, 25, 26 and 27.
            7 -> MessageSourceType.serializer()
            8 -> MessageActionType.serializer()

            9 -> MapSerializer(
                String.serializer(),
                ContextualSerializer(Any::class, null, emptyArray())
            )

            10 -> MessageActionType.serializer()

            11 -> MapSerializer(
                String.serializer(),
                ContextualSerializer(Any::class, null, emptyArray())
            )

            12 -> MessageActionType.serializer()

            13 -> MapSerializer(
                String.serializer(),
                ContextualSerializer(Any::class, null, emptyArray())
            )

            14 -> MessageActionType.serializer()

            15 -> MapSerializer(
                String.serializer(),
                ContextualSerializer(Any::class, null, emptyArray())
            )

            16 -> MessageActionType.serializer()

            17 -> MapSerializer(
                String.serializer(),
                ContextualSerializer(Any::class, null, emptyArray())
            )

            // MessageActionSize is returned at 18 and 21, and MessageActionBuyState at 4 and 20.
            18 -> MessageActionSize.serializer()
            19 -> MessageSourceType.serializer()
            20 -> MessageActionBuyState.serializer()
            21 -> MessageActionSize.serializer()
            22 -> MessageActionType.serializer()

            // Pairs the Message subclasses with their serializers by position. The generic cast of
            // FileUploadFieldSerializer.INSTANCE to KSerializer<FileUploadContent> is not checked
            // at runtime.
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
                    FileContent.serializer(),
                    FileUploadFieldSerializer.INSTANCE as KSerializer<FileUploadContent>,
                    FormMessage.serializer(),
                    FormResponse.serializer(),
                    ParamsData.serializer(),
                    TextMessage.serializer(),
                    UnsupportedMessage.serializer()
                )
            )

            24 -> ListSerializer(MessageItem.serializer())
            25 -> MessageSourceType.serializer()
            26 -> MessageSourceType.serializer()
            27 -> MessageSourceType.serializer()
            // Index 28 and every other value, including negatives, return the FormField list
            // serializer, so an out-of-range index never throws.
            28 -> ListSerializer(FormField.Companion.serializer())
            else -> ListSerializer(FormField.Companion.serializer())
        }
    }
}
