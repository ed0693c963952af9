/*
 * Fills the template with the 1.14.0 literal and the device's Android release, giving Android/14
 * on Android 14.
 */
package zendesk.analyticskit.android.internal.di

import android.os.Build

internal suspend fun userAgent(): String = String.format(
    "Zendesk-SDK/%s Android/%s Variant/Messaging",
    "1.14.0",
    Build.VERSION.RELEASE,
)
