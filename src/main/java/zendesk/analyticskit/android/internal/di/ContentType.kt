/*
 * Always returns the JSON media type, the same literal as acceptType.
 */
package zendesk.analyticskit.android.internal.di

internal suspend fun contentType(): String = "application/json"
