// Stand-in for the messaging SDK's proactive-campaign enum TriggerType (the SDK is served by no registry).
package zendesk.android.internal.solsavel.model

import app.solsavel.model.TriggerTypeEnumSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** The app reads no constant but UNKNOWN, which is also what any value the app does not know decodes to. */
@Serializable(with = TriggerTypeSerializer::class)
enum class TriggerType {
    UNKNOWN
}

/** The first-commit fallback serializer [TriggerTypeEnumSerializer], as the enum's serializer. */
object TriggerTypeSerializer : KSerializer<TriggerType> by (TriggerTypeEnumSerializer.INSTANCE as KSerializer<TriggerType>)
