/*
 * A MessageStatus whose status is always FAILED, serialized under the name "failed" and carrying a
 * Failure reason. Equality and hash depend only on failure. The public constructor fixes the
 * status, while the masked constructor checks that decoded input held both the status and the
 * failure. Two lazy serializer slots are built in the static block from LazyFactory.
 */
package app.conversation.serializers;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import kotlinx.serialization.SerialName;
import kotlinx.serialization.Serializable;

import kotlinx.serialization.internal.PluginExceptionsKt;

import org.jetbrains.annotations.NotNull;

import zendesk.lorlavex.android.model.MessageStatus.Failure;
import zendesk.lorlavex.android.model.MessageStatus.StatusType;

@Serializable
@SerialName("failed")
public final class MessageStatusFailed extends MessageStatus {
    @NotNull
    public static final MessageStatusFailedCompanion Companion = new MessageStatusFailedCompanion();
    /**
     * The one field compared by equals and hashCode, so two instances with the same reason are
     * interchangeable.
     */
    public final Failure failure;

    public static final Lazy[] lazySerializers;

    /**
     * A subclass instance passes the instanceof test, and only the failure reasons are compared.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MessageStatusFailed)) {
            return false;
        }
        return this.failure == ((MessageStatusFailed) obj).failure;
    }

    public int hashCode() {
        return this.failure.hashCode();
    }

    @NotNull
    public String toString() {
        return "Failed(failure=" + this.failure + ")";
    }

    /**
     * Status is always FAILED here, whatever failure is given.
     */
    public MessageStatusFailed(@NotNull Failure $failure) {
        super(StatusType.FAILED, 0);
        this.failure = $failure;
    }

    static {
        LazyThreadSafetyMode lazyThreadSafetyMode = LazyThreadSafetyMode.PUBLICATION;
        // Two PUBLICATION-mode lazy slots, built from LazyFactory 14 and 15, that keep the first
        // result published when threads race.
        lazySerializers = new Lazy[]{LazyKt.lazy(lazyThreadSafetyMode, new LazyFactory(14)), LazyKt.lazy(lazyThreadSafetyMode, new LazyFactory(15))};
    }

    /**
     * Bits 1 and 2 of i mark the status and the failure as decoded. The parent constructor stores
     * statusType before the check runs.
     */
    public MessageStatusFailed(int i, StatusType statusType, Failure failure2) {
        super(statusType);
        // Both the type and the failure must have been present in the decoded input.
        if (3 == (i & 3)) {
            this.failure = failure2;
        } else {
            // Reports the seen mask against the required mask 3 using MessageStatusSerializer's
            // descriptor. For example, i = 1, with only the status present, fails here because 1 &
            // 3 = 1, whereas i = 7 passes. throwMissingFieldException throws, so the throw null is
            // not reached.
            PluginExceptionsKt.throwMissingFieldException(i, 3, MessageStatusSerializer.INSTANCE.getDescriptor());
            throw null;
        }
    }
}
