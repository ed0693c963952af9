/*
 * Abstract base for message content that carries a fixed MessageType, which is UNSUPPORTED when
 * built with no type.
 */
package app.conversation.serializers;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

import zendesk.lorlavex.android.model.MessageType;

@Serializable
public abstract class Message3 {
    @NotNull
    public static final Message3Companion Companion = new Message3Companion();
    /**
     * Built on first use; in PUBLICATION mode racing threads may each run the supplier, but all of
     * them see the first stored result.
     */
    public static final Object serializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerSupplier(23));
    public final MessageType type;

    public Message3(MessageType type) {
        this.type = type;
    }

    public Boolean isEnabled() {
        return null;
    }

    public Message3() {
        this.type = MessageType.UNSUPPORTED;
    }
}
