// Stand-in for the chat SDK's visit type (zendesk.lorlavex.android.model.VisitType), which no registry serves.
package zendesk.lorlavex.android.model

/** Whether the user opens messaging for the first time or comes back to it. */
enum class VisitType {
    NEW,
    REPEAT
}
