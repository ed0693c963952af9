package model

/**
 * What the attachment downloader finds for a file: already in storage, or still to be downloaded.
 */
abstract class AttachmentState
