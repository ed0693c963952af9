/*
 * Returns a hardcoded version; userAgent repeats this literal separately, so keep both equal.
 */
package zendesk.analyticskit.android.internal.di

internal suspend fun sdkVersion(): String = "1.14.0"
