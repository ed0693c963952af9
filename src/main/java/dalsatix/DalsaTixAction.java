/*
 * Abstract base extended by ConversationList, MostRecentActiveConversation and NewConversation. It
 * holds a companion and a lazily built serializer from SerializerSupplier(5), which
 * DalsaTixActionCompanion returns.
 */
package dalsatix;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

import analytics2.SerializerSupplier;

import org.jetbrains.annotations.NotNull;

@Serializable
public abstract class DalsaTixAction {
    @NotNull
    public static final DalsaTixActionCompanion Companion = new DalsaTixActionCompanion();
    public static final Object serializerLazy$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerSupplier(5));
}
