/*
 * Abstract serializable base for message actions, holding a MessageActionType, with subclasses
 * supplying getLabel. The static block creates lazy holders from SerializerSupplier: one in
 * lazySerializers for the type field and one in lazyDescriptor. write$Self writes the type as
 * element 0 through lazySerializers slot 0, so that slot must hold a serializer for
 * MessageActionType.
 */
package app.conversation.serializers;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;

import org.jetbrains.annotations.NotNull;

import zendesk.lorlavex.android.model.MessageActionType;

@Serializable
public abstract class MessageAction {

    @NotNull
    public static final ValueCompanion Companion = new ValueCompanion();
    @NotNull
    public static final Object lazyDescriptor;
    /**
     * Set once by either constructor and never changed afterwards.
     */
    public final MessageActionType type;

    public static final Lazy[] lazySerializers;

    static {
        LazyThreadSafetyMode lazyThreadSafetyMode = LazyThreadSafetyMode.PUBLICATION;
        // PUBLICATION mode lets concurrent first readers each compute a value but keeps only the
        // first one published. Slot 0 is the serializer write$Self uses for type, and
        // lazyDescriptor comes from supplier argument 1.
        lazySerializers = new Lazy[]{LazyKt.lazy(lazyThreadSafetyMode, new SerializerSupplier(0))};
        lazyDescriptor = LazyKt.lazy(lazyThreadSafetyMode, new SerializerSupplier(1));
    }

    public MessageAction(MessageActionType messageActionType) {
        this.type = messageActionType;
    }

    /**
     * Writes only the type field, at element index 0 of the given descriptor.
     */
    public static final void write$Self(MessageAction self, CompositeEncoder output, SerialDescriptor serialDesc) {
        output.encodeSerializableElement(serialDesc, 0, (SerializationStrategy) lazySerializers[0].getValue(), self.type);
    }

    /**
     * The int argument is ignored, and this constructor sets type exactly as the one-argument form
     * does.
     */
    public MessageAction(MessageActionType messageActionType, int marker) {
        this.type = messageActionType;
    }

    public abstract String getLabel();
}
