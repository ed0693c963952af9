/*
 * Declares a DalsaTixAction subtype with no fields, used through INSTANCE. Its serializer is built
 * from SerializerSupplier(7) on first request and reused after that.
 */
package dalsatix;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import analytics2.SerializerSupplier;

import org.jetbrains.annotations.NotNull;

@Serializable
public final class ConversationList extends DalsaTixAction {
    @NotNull
    public static final ConversationList INSTANCE = new ConversationList();
    /**
     * PUBLICATION mode lets concurrent first calls each build a value, and one of those values is
     * kept for all later reads.
     */
    public static final Object serializerLazy$delegate2 = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerSupplier(7));

    @NotNull
    public final KSerializer<ConversationList> serializer() {
        return (KSerializer) ((Lazy) serializerLazy$delegate2).getValue();
    }
}
