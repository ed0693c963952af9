// Stand-in for the messaging SDK's proactive-campaign enum ConditionType (the SDK is served by no registry).
package zendesk.android.internal.solsavel.model

import app.solsavel.model.ConditionTypeEnumSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** The app reads no constant but UNKNOWN, which is also what any value the app does not know decodes to. */
@Serializable(with = ConditionTypeSerializer::class)
enum class ConditionType {
    UNKNOWN
}

/** The first-commit fallback serializer [ConditionTypeEnumSerializer], as the enum's serializer. */
object ConditionTypeSerializer : KSerializer<ConditionType> by (ConditionTypeEnumSerializer.INSTANCE as KSerializer<ConditionType>)
