/*
 * Builds an Intent that opens ImageViewerActivity with the image uri set through the imageUri
 * property. The conversation id extra is added only when an id is given.
 */
package zendesk.messaging.android.internal.conversationscreen

import android.content.Intent
import androidx.fragment.app.FragmentActivity

internal class ImageViewerIntent(
    context: FragmentActivity,
    uri: String,
    conversationId: String?
) {
    val intent: Intent = Intent(context, ImageViewerActivity::class.java)

    init {
        intent.imageUri = uri
        if (conversationId != null) {
            intent.putExtra("ConversationFragment.ARG_CONVERSATION_ID", conversationId)
        }
    }
}
