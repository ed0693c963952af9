package locale

import android.content.Context
import app.region.CountryData2

/** The app's language as the help pages' "lang" parameter takes it. */
object LanguageUtils {
    /** The first of the screen's languages that the help pages know (CountryData2.resolveLocale). */
    @JvmStatic
    fun getLanguage(context: Context): String = CountryData2.resolveLocale(context)
}
