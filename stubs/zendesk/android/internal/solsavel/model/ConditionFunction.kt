// Stand-in for the messaging SDK's proactive-campaign enum ConditionFunction (the SDK is served by no registry).
package zendesk.android.internal.solsavel.model

import app.solsavel.model.ConditionFunctionEnumSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** The app reads no constant but UNKNOWN, which is also what any value the app does not know decodes to. */
@Serializable(with = ConditionFunctionSerializer::class)
enum class ConditionFunction {
    UNKNOWN
}

/** The first-commit fallback serializer [ConditionFunctionEnumSerializer], as the enum's serializer. */
object ConditionFunctionSerializer : KSerializer<ConditionFunction> by (ConditionFunctionEnumSerializer.INSTANCE as KSerializer<ConditionFunction>)
