// Stand-in for the chat SDK's guide-article attachment (zendesk.messaging.android.internal.conversationscreen.guidearticleviewer), which no registry serves.
package zendesk.messaging.android.internal.conversationscreen.guidearticleviewer

/** A file attached to a help-centre article. */
data class Attachment(val fileName: String, val contentUrl: String)
