package zendesk.core.ui.android.internal.model

/**
 * How much of the screen a webview action opens on, as the UI sees it.
 */
public enum class MessageActionSize {
    COMPACT,
    TALL,
    FULL,
}
