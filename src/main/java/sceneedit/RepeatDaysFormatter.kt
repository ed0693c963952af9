package sceneedit

import android.content.Context
import com.zenreno.smart.R
import java.text.DateFormatSymbols

/**
 * How a timer's repeat days read: seven '0'/'1' flags, Sunday first. The presets have their own words; other days are
 * listed by their short names in the screen's language, e.g. "0101000" gives "Mon, Wed".
 */
object RepeatDaysFormatter {
    @JvmStatic
    fun format(context: Context, days: String): String = when (days) {
        "1111111" -> context.getString(R.string.scene_repeat_everyday)
        "1000001" -> context.getString(R.string.scene_repeat_weekend)
        "0111110" -> context.getString(R.string.scene_repeat_mon_to_fri)
        "0000000" -> context.getString(R.string.scene_repeat_once)
        else -> {
            val names = DateFormatSymbols.getInstance(context.resources.configuration.locales[0]).shortWeekdays
            // shortWeekdays counts from Calendar.SUNDAY (1).
            days.take(7).mapIndexedNotNull { i, c -> if (c == '1') names[i + 1] else null }.joinToString(", ")
        }
    }
}
