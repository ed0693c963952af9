// Stand-in for the chat SDK's attachment download event (zendesk.lorlavex.android.internal), which no registry serves.
package zendesk.lorlavex.android.internal

import attachment.AttachmentDownloadResult

/** An attachment download's outcome, as the download receiver hands it on. */
internal data class AttachmentDownloadEvent(val result: AttachmentDownloadResult)
