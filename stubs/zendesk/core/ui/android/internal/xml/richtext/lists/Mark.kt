// Stands in for the Zendesk Android SDK UI's rich-text list mark (zendesk.core.ui.android.internal.xml.richtext.lists), which Maven Central does not serve.
package zendesk.core.ui.android.internal.xml.richtext.lists

/**
 * A zero-width span left where a list item opens, found again when the item closes.
 */
internal interface Mark
