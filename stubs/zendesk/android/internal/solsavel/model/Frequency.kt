// Stand-in for the messaging SDK's proactive-campaign enum Frequency (the SDK is served by no registry).
package zendesk.android.internal.solsavel.model

import app.solsavel.model.FrequencyEnumSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** The app reads no constant but UNKNOWN, which is also what any value the app does not know decodes to. */
@Serializable(with = FrequencySerializer::class)
enum class Frequency {
    UNKNOWN
}

/** The first-commit fallback serializer [FrequencyEnumSerializer], as the enum's serializer. */
object FrequencySerializer : KSerializer<Frequency> by (FrequencyEnumSerializer.INSTANCE as KSerializer<Frequency>)
