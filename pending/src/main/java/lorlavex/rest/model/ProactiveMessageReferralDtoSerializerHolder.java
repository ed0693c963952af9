/*
 * Returns the static ProactiveMessageReferralDtoSerializer.toCandidate instance from serializer()
 * as the ProactiveMessageReferralDto serializer.
 */
package lorlavex.rest.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ProactiveMessageReferralDtoSerializerHolder {

    @NotNull
    public final KSerializer<ProactiveMessageReferralDto> serializer() {
        return ProactiveMessageReferralDtoSerializer.toCandidate;
    }
}
