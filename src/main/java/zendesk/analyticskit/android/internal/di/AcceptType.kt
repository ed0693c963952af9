/*
 * Always returns the JSON media type; the function never actually suspends.
 */
package zendesk.analyticskit.android.internal.di

internal suspend fun acceptType(): String = "application/json"
