// Stand-in for the messaging SDK's proactive-campaign enum ExpressionFunction (the SDK is served by no registry).
package zendesk.android.internal.solsavel.model

import app.solsavel.model.ExpressionFunctionEnumSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** The app reads no constant but UNKNOWN, which is also what any value the app does not know decodes to. */
@Serializable(with = ExpressionFunctionSerializer::class)
enum class ExpressionFunction {
    UNKNOWN
}

/** The first-commit fallback serializer [ExpressionFunctionEnumSerializer], as the enum's serializer. */
object ExpressionFunctionSerializer : KSerializer<ExpressionFunction> by (ExpressionFunctionEnumSerializer.INSTANCE as KSerializer<ExpressionFunction>)
