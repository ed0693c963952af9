// Stands in for the chat SDK's attachment state base (here under the package `model`, as its subclasses import it), which no file holds and no registry serves.
package model

/**
 * What the attachment downloader finds for a file: already in storage, or still to be downloaded.
 */
abstract class AttachmentState
