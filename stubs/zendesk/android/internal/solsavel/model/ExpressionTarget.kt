// Stand-in for the messaging SDK's proactive-campaign enum ExpressionTarget (the SDK is served by no registry).
package zendesk.android.internal.solsavel.model

import app.solsavel.model.ExpressionTargetEnumSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** The app reads no constant but UNKNOWN, which is also what any value the app does not know decodes to. */
@Serializable(with = ExpressionTargetSerializer::class)
enum class ExpressionTarget {
    UNKNOWN
}

/** The first-commit fallback serializer [ExpressionTargetEnumSerializer], as the enum's serializer. */
object ExpressionTargetSerializer : KSerializer<ExpressionTarget> by (ExpressionTargetEnumSerializer.INSTANCE as KSerializer<ExpressionTarget>)
