/*
 * Abstract serializable base for message statuses, holding a StatusType. Lazy holders built in the
 * static block from LazyFactory supply the StatusType element serializer (slot 0) and the class
 * serializer (lazyDescriptor). MessageStatusCompanion returns that class serializer. write$Self
 * writes the status as element 0, and MessageStatusFailed relies on the constructors here to set
 * status.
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

import zendesk.lorlavex.android.model.MessageStatus.StatusType;

@Serializable
public abstract class MessageStatus {

    @NotNull
    public static final MessageStatusCompanion Companion = new MessageStatusCompanion();
    @NotNull
    public static final Object lazyDescriptor;
    /**
     * Set once in either constructor. MessageStatusFailed passes FAILED here.
     */
    public final StatusType status;

    public static final Lazy[] lazySerializers;

    static {
        LazyThreadSafetyMode lazyThreadSafetyMode = LazyThreadSafetyMode.PUBLICATION;
        // PUBLICATION mode keeps the first published result if several threads build at once.
        // LazyFactory 10 fills the element serializer used by write$Self, and 11 fills
        // lazyDescriptor.
        lazySerializers = new Lazy[]{LazyKt.lazy(lazyThreadSafetyMode, new LazyFactory(10))};
        lazyDescriptor = LazyKt.lazy(lazyThreadSafetyMode, new LazyFactory(11));
    }

    public MessageStatus(StatusType statusType) {
        this.status = statusType;
    }

    /**
     * Writes only the status field, at element index 0, through lazySerializers slot 0.
     */
    public static final void write$Self(MessageStatus self, CompositeEncoder output, SerialDescriptor serialDesc) {
        output.encodeSerializableElement(serialDesc, 0, (SerializationStrategy) lazySerializers[0].getValue(), self.status);
    }

    /**
     * The int argument is ignored, and this constructor behaves like the one-argument form.
     */
    public MessageStatus(StatusType statusType, int marker) {
        this.status = statusType;
    }
}
