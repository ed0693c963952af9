/*
 * Takes the provider's current locale and formats it with toLanguageTag, such as en-US.
 */
package zendesk.analyticskit.android.internal.di

import locale2.CurrentLocaleProvider

internal suspend fun language(localeProvider: CurrentLocaleProvider): String =
    localeProvider.getLocale().toLanguageTag()
