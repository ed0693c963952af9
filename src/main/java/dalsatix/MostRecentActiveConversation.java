/*
 * Defines a DalsaTixAction carrying one value, onExit, which defaults to ReturnToConversationList.
 * Callers build it with the no-argument or one-argument constructor, while
 * MostRecentActiveConversationSerializer uses the mask constructor. equals, hashCode and toString
 * depend solely on onExit.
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
public final class MostRecentActiveConversation extends DalsaTixAction {
    @NotNull
    public static final MostRecentActiveConversationCompanion Companion = new MostRecentActiveConversationCompanion();
    /**
     * Slot 0 holds the exit-action serializer that MostRecentActiveConversationSerializer reads
     * for element 0.
     */
    public static final Lazy[] serializerLazies = {LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerSupplier(9))};
    public final DalsaTix.ExitAction onExit;

    public MostRecentActiveConversation() {
        this(DalsaTix.ExitAction.ReturnToConversationList);
    }

    /**
     * Bit 0 of seenFields says whether onExit was decoded. When it is clear, exitAction is
     * ignored; e.g. mask 0 with a null exitAction still stores ReturnToConversationList.
     */
    public MostRecentActiveConversation(int seenFields, DalsaTix.ExitAction exitAction) {
        if ((seenFields & 1) == 0) {
            this.onExit = DalsaTix.ExitAction.ReturnToConversationList;
        } else {
            this.onExit = exitAction;
        }
    }

    public MostRecentActiveConversation(DalsaTix.ExitAction exitAction) {
        super();
        this.onExit = exitAction;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MostRecentActiveConversation)) {
            return false;
        }
        return this.onExit == ((MostRecentActiveConversation) obj).onExit;
    }

    @Override
    public final int hashCode() {
        return this.onExit.hashCode();
    }

    @Override
    public final String toString() {
        return "MostRecentActiveConversation(onExit=" + this.onExit + ")";
    }
}
