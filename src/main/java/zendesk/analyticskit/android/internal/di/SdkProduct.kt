/*
 * Returns a fixed slash-separated product identifier that never varies at runtime.
 */
package zendesk.analyticskit.android.internal.di

internal suspend fun sdkProduct(): String = "mobile/android/sdk/messaging"
