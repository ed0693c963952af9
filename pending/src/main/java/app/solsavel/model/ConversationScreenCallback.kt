/*
 * Maps an integer index to a kotlinx serializer, returned as Any so the object can stand wherever
 * a zero-argument function is expected. Callers must cast the result to the serializer type their
 * index implies. An index outside the known range does not fail: it quietly yields the
 * String-to-Any map serializer.
 */
package app.solsavel.model

import app.conversation.serializers.ActionSerializer
import app.conversation.serializers.EmailField
import app.conversation.serializers.EmailFieldSerializer
import app.conversation.serializers.FieldOptionSerializer
import app.conversation.serializers.FormField
import app.conversation.serializers.MessageSerializer
import app.conversation.serializers.MessageStatus
import app.conversation.serializers.MessageType
import app.conversation.serializers.ParticipantSerializer
import app.conversation.serializers.Select
import app.conversation.serializers.SelectFieldSerializer
import app.conversation.serializers.TextField
import app.conversation.serializers.TextFieldSerializer
import java.util.Date
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import zendesk.android.internal.solsavel.model.IntegrationType
import zendesk.lorlavex.android.model.AuthorSubtype
import zendesk.lorlavex.android.model.AuthorType
import zendesk.lorlavex.android.model.ConversationStatus
import zendesk.lorlavex.android.model.ConversationType
import zendesk.lorlavex.android.model.FieldType

/**
 * Supplies the serializer selected by [index], used to lazily initialise serializer fields.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
class ConversationScreenCallback(val index: Int) : () -> Any {

    /**
     * Each call re-evaluates the when, so the list, map, contextual and sealed serializers are
     * newly constructed on every invocation.
     */
    override fun invoke(): Any {
        // Several indices share an equal serializer (0 and 1; 8, 13, 26 and 27; 17, 19, 20, 23 and
        // 24; 21 and 22), so editing one entry leaves its duplicates unchanged.
        return when (index) {
            0 -> IntegrationType.serializer()
            1 -> IntegrationType.serializer()
            2 -> AuthorType.serializer()
            3 -> ListSerializer(AuthorSubtype.serializer())
            4 -> AuthorSubtype.serializer()
            5 -> AuthorType.serializer()
            6 -> ConversationType.serializer()
            7 -> ListSerializer(String.serializer())
            // This contextual serializer has no fallback, so the format's serializers module must
            // register one for Date, or serialization throws SerializationException.
            8 -> ContextualSerializer(Date::class)
            9 -> ListSerializer(ParticipantSerializer)
            10 -> ListSerializer(MessageSerializer)
            11 -> ConversationStatus.serializer()
            // Map values go through whatever contextual serializer the module registers for Any;
            // without one, values cannot be encoded.
            12 -> MapSerializer(String.serializer(), ContextualSerializer(Any::class))
            13 -> ContextualSerializer(Date::class)
            14 -> ConversationStatus.serializer()
            15 -> ConversationType.serializer()
            16 -> ListSerializer(ActionSerializer)
            17 -> FieldType.serializer()
            // The subclass and serializer arrays pair up by position and must have equal length:
            // EmailField with EmailFieldSerializer, Select with SelectFieldSerializer, TextField
            // with TextFieldSerializer.
            18 -> SealedClassSerializer(
                "zendesk.lorlavex.android.model.Field",
                FormField::class,
                arrayOf(EmailField::class, Select::class, TextField::class),
                arrayOf(EmailFieldSerializer, SelectFieldSerializer, TextFieldSerializer),
            )
            19 -> FieldType.serializer()
            20 -> FieldType.serializer()
            21 -> ListSerializer(FieldOptionSerializer)
            22 -> ListSerializer(FieldOptionSerializer)
            23 -> FieldType.serializer()
            24 -> FieldType.serializer()
            25 -> MessageStatus.serializer()
            26 -> ContextualSerializer(Date::class)
            27 -> ContextualSerializer(Date::class)
            // Any other index, including negative ones, falls through to the same map serializer
            // as index 12.
            28 -> MessageType.serializer()
            else -> MapSerializer(String.serializer(), ContextualSerializer(Any::class))
        }
    }
}
