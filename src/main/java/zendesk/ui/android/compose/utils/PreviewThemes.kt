/*
 * Lets one annotation render a composable in three tooling previews: light mode, dark mode and the
 * Arabic locale, whose right-to-left script mirrors the layout.
 */
package zendesk.ui.android.compose.utils

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Multi-preview annotation rendering a composable in light, dark and right-to-left setups.
 */
@Retention(AnnotationRetention.RUNTIME)
@Preview(name = PreviewThemes.LightTheme, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(name = PreviewThemes.DarkTheme, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Preview(name = PreviewThemes.Rtl, locale = PreviewThemes.ArLocale)
internal annotation class PreviewThemes {
    /**
     * These constants supply preview names and the locale because annotation arguments must be
     * compile-time constants.
     */
    companion object {
        const val ArLocale = "ar"
        const val DarkTheme = "Dark Theme"
        const val LightTheme = "Light Theme"
        const val Rtl = "Rtl"
    }
}
