package zendesk.core.ui.android.internal.xml.richtext.lists

/**
 * A zero-width span left where a list item opens, found again when the item closes.
 */
internal interface Mark
