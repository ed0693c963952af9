// Stand-in for the messaging SDK's proactive-campaign enum Status (the SDK is served by no registry).
package zendesk.android.internal.solsavel.model

import app.solsavel.model.StatusEnumSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** The app reads no constant but UNKNOWN, which is also what any value the app does not know decodes to. */
@Serializable(with = StatusSerializer::class)
enum class Status {
    UNKNOWN
}

/** The first-commit fallback serializer [StatusEnumSerializer], as the enum's serializer. */
object StatusSerializer : KSerializer<Status> by (StatusEnumSerializer.INSTANCE as KSerializer<Status>)
