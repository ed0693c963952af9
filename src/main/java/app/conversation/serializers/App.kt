/*
 * Plain value holder for an app's id, status, name and isMultiConvoEnabled flag.
 */
package app.conversation.serializers

data class App(
    val id: String,
    val status: String,
    val name: String,
    val isMultiConvoEnabled: Boolean
)
