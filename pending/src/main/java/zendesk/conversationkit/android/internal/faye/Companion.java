/*
 * Returns WsFayeMessageType's serializer from that type's cached delegate, so the same serializer
 * is reused across calls.
 */
package zendesk.conversationkit.android.internal.faye;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class Companion {

    @NotNull
    public final KSerializer<WsFayeMessageType> serializer() {
        return (KSerializer)WsFayeMessageType.$cachedSerializer$delegate.getValue();
    }
}
