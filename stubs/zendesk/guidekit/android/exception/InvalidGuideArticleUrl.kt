// Stand-in for zendesk.guidekit.android.exception.InvalidGuideArticleUrl (Zendesk Guide Kit SDK, not served by Maven Central).
package zendesk.guidekit.android.exception

/** Thrown for a help-center URL that names no article. */
class InvalidGuideArticleUrl(val url: String) : Exception("Invalid guide article url: $url")
