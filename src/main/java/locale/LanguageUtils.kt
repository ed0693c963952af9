package locale

import android.content.Context
import app.region.CountryData2

/** The app's language as the help pages' "lang" parameter takes it. */
object LanguageUtils {
    /** The first of the screen's languages that the help pages know (CountryData2.resolveLocale). */
    @JvmStatic
    fun getLanguage(context: Context): String = CountryData2.resolveLocale(context)

    /** The Accept-Language header the app's web pages are loaded with (as BrowserActivity and MallFragment send). */
    @JvmStatic
    fun acceptLanguage(context: Context): String = CountryData2.resolveLocale(context)
}
