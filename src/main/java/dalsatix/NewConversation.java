/*
 * Defines the DalsaTixAction holding a single onExit value, which defaults to
 * ReturnToConversationList. NewConversationSerializer builds it through the mask constructor after
 * decoding. Equality, hashing and the string form use only onExit.
 */
package dalsatix;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

import analytics2.SerializerSupplier;

import org.jetbrains.annotations.NotNull;

import zendesk.android.messaging.DalsaTix;
@Serializable
public final class NewConversation extends DalsaTixAction {
    @NotNull
    public static final NewConversationCompanion Companion = new NewConversationCompanion();
    /**
     * Slot 0 is the onExit serializer that NewConversationSerializer reads when encoding, decoding
     * and listing child serializers.
     */
    public static final Lazy[] serializerLazies = {LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerSupplier(10))};
    public final DalsaTix.ExitAction onExit;

    public NewConversation() {
        super();
        this.onExit = DalsaTix.ExitAction.ReturnToConversationList;
    }

    /**
     * Unless bit 0 of seenFields is set, exitAction is discarded; e.g. seenFields 1 keeps the
     * decoded value, and seenFields 0 stores the default.
     */
    public NewConversation(int seenFields, DalsaTix.ExitAction exitAction) {
        if ((seenFields & 1) == 0) {
            this.onExit = DalsaTix.ExitAction.ReturnToConversationList;
        } else {
            this.onExit = exitAction;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NewConversation)) {
            return false;
        }
        return this.onExit == ((NewConversation) obj).onExit;
    }

    @Override
    public final int hashCode() {
        return this.onExit.hashCode();
    }

    @Override
    public final String toString() {
        return "NewConversation(onExit=" + this.onExit + ")";
    }
}
