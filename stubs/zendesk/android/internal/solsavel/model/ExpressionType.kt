// Stand-in for the messaging SDK's proactive-campaign enum ExpressionType (the SDK is served by no registry).
package zendesk.android.internal.solsavel.model

import app.solsavel.model.ExpressionTypeEnumSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** The app reads no constant but UNKNOWN, which is also what any value the app does not know decodes to. */
@Serializable(with = ExpressionTypeSerializer::class)
enum class ExpressionType {
    UNKNOWN
}

/** The first-commit fallback serializer [ExpressionTypeEnumSerializer], as the enum's serializer. */
object ExpressionTypeSerializer : KSerializer<ExpressionType> by (ExpressionTypeEnumSerializer.INSTANCE as KSerializer<ExpressionType>)
