/*
 * Holds a timer's cron text, time zone and flags, and converts between cron text and a simpler
 * form: an "HH:mm" time, a seven-character weekday mask with index 0 as Sunday, and a next-run
 * date. toCron builds a five-field cron from a time and a mask. fromCron reads five to seven
 * fields back and works out the next matching day in the timer's zone. Both share the mask
 * constants and the '*' and '?' wildcards.
 */
package com.zenreno.sdk.bean

import androidx.annotation.Keep
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

@Keep
class TimerTrigger {
    /**
     * 定时规则cron表达式
     */
    var cron = ""

    /**
     * 定时生效时区
     */
    var timeZoneId = ""

    /**
     * 初始定时器有效：true开启
     */
    var enabled = true

    /**
     * 定时器是否循环:true　循环
     */
    var repeated = true

    companion object {
        fun fromCron(timer: TimerTrigger): Triple<String, String, String> {
            // Fields are split on single spaces. Six fields add a leading seconds field and seven
            // add a trailing year. With fewer than five, parsing is skipped, so the time stays
            // 00:00 and the mask stays empty.
            val strs = timer.cron.split(SPACE.toRegex()).toTypedArray()
            var i = 0
            var sec = 0
            var min = 0
            var hour = 0
            var day = 0
            var month = 0
            var dow = 0
            val pattern = StringBuilder(7)
            var year = 0
            if (strs.size >= 5) {
                if (strs.size >= 6) {
                    try {
                        sec = strs[i++].toInt()
                    } catch (e: Exception) {
                    }
                }
                try {
                    min = strs[i++].toInt()
                    hour = strs[i++].toInt()
                    // In day or month, '*' or '?' becomes -1. A numeric month is lowered by one to
                    // match Calendar's zero-based months.
                    day = if (ALL == strs[i] || ANY == strs[i]) {
                        i++
                        -1
                    } else {
                        strs[i++].toInt()
                    }
                    month = if (ALL == strs[i] || ANY == strs[i]) {
                        i++
                        -1
                    } else strs[i++].toInt() - 1
                } catch (e: Exception) {
                }
                var dowStr = ""
                // A concrete weekday field only stores its text here, with dow 0 marking it as
                // set. The mask is filled from dowStr further down.
                dow = if (ALL == strs[i] || ANY == strs[i]) {
                    i++
                    -1
                } else {
                    dowStr = strs[i++]
                    0
                }
                if (strs.size >= 7) year = try {
                    strs[i++].toInt()
                } catch (e: Exception) {
                    0
                }
                // Three wildcards give the everyday mask, and a fixed day with a wildcard weekday
                // gives the all-zero once mask. Any other mix starts from zeros and sets weekday
                // bits.
                if (day == -1 && month == -1 && dow == -1) {
                    pattern.append(PATTERN_EVERYDAY)
                } else if (day != -1 && dow == -1) {
                    pattern.append(PATTERN_ONCE)
                } else {
                    pattern.append(PATTERN_ONCE)
                    // Example: '0 30 8 ? * MON,FRI' has day and month of -1 and a weekday list, so
                    // the mask becomes '0100010'.
                    for (s in dowStr.split(COMMA.toRegex()).toTypedArray()) {
                        val index =
                            DAY_OF_WEEK[s.uppercase(Locale.ENGLISH)] ?: try {
                                s.toInt()
                            } catch (e: Exception) {
                                -1
                            }
                        // Both 7 and 0 set index 0, Sunday.
                        if (index == 7) {
                            pattern[0] = '1'
                        }
                        if (index in 0..6) {
                            pattern[index] = '1'
                        }
                    }
                }
            }
            val zoneDefault = TimeZone.getDefault()
            val zoneDst = TimeZone.getTimeZone(timer.timeZoneId)
            val c = Calendar.getInstance(zoneDst)
            c[Calendar.SECOND] = sec
            c[Calendar.MINUTE] = min
            c[Calendar.HOUR_OF_DAY] = hour
            if (year != 0) {
                c[Calendar.YEAR] = year
            }
            // Day and month are applied only for a one-off date, so a weekday rule starts from
            // today's date.
            if (day != -1 && dow == -1) {
                c[Calendar.DAY_OF_MONTH] = day
                if (month != -1) c[Calendar.MONTH] = month
            }
            // rawOffset ignores daylight saving, so this is the standard-time difference between
            // the device zone and the timer zone.
            val offset = zoneDefault.rawOffset - zoneDst.rawOffset
            // A trigger already in the past moves to the next matching weekday when the pattern
            // has any weekday set, otherwise forward one year.
            if ((timer.enabled || timer.repeated) && c.timeInMillis + offset <= System.currentTimeMillis()) {
                if (pattern.contains('1')) {
                    // Calendar.SUNDAY is 1, so DAY_OF_WEEK minus one lines up with mask index 0
                    // for Sunday.
                    do {
                        c.add(Calendar.DAY_OF_MONTH, 1)
                    } while (pattern[c[Calendar.DAY_OF_WEEK] - 1] != '1')
                } else {
                    c.add(Calendar.YEAR, 1)
                }
            }
            // The formatter's zone is never set, so the date is written in the JVM default zone.
            return Triple(
                String.format(Locale.US, "%02d:%02d", hour, min),
                pattern.toString(),
                SimpleDateFormat("yyyyMMdd", Locale.US).format(c.time),
            )
        }

        /**
         * 生成制定循环的cron表达式
         *
         * @param hour         [0-24]
         * @param min          [0-60]
         * @param loops        0-周日、周六 1-7
         * @param timeZone     时区ID
         */
        fun toCron(hour: Int, min: Int, loops: String, timeZone: String): String {
            // Calendar.getInstance is lenient, so out-of-range values roll over: hour 24 with
            // minute 0 reads back as '0 0' on the next day. Seconds are left out, so the result
            // has five fields: minute, hour, day, month and weekday.
            val instance = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
            instance[Calendar.SECOND] = 0
            instance[Calendar.MINUTE] = min
            instance[Calendar.HOUR_OF_DAY] = hour
            val pastTrigger = instance.timeInMillis <= System.currentTimeMillis()
            val sb = StringBuilder(32)
            sb.append(instance[Calendar.MINUTE]).append(SPACE)
                .append(instance[Calendar.HOUR_OF_DAY]).append(SPACE)
            // Example with 08:30 already past: once gives '30 8 D M ?', where D is tomorrow's day
            // and M is its one-based month; everyday gives '30 8 * * ?'.
            if (PATTERN_ONCE == loops) {
                if (pastTrigger) {
                    instance.add(Calendar.DAY_OF_MONTH, 1)
                }
                sb.append(instance[Calendar.DAY_OF_MONTH]).append(SPACE)
                    .append(instance[Calendar.MONTH] + 1)
                    .append(" ").append(ANY)
            } else if (PATTERN_EVERYDAY == loops) {
                sb.append(ALL).append(SPACE).append(ALL).append(SPACE).append(
                    ANY
                )
            } else {
                sb.append(ANY).append(SPACE).append(ALL).append(SPACE)
                // Each '1' at position i in loops adds i, with Sunday as 0, so '0111110' gives '?
                // * 1,2,3,4,5'. Characters after the seventh are ignored.
                for (i in 0..6) {
                    if (loops.length <= i) break
                    if (loops[i] == '1') sb.append(i).append(COMMA)
                }
                // This drops the trailing comma. When loops has no '1', it drops the space instead
                // and leaves '? *'.
                sb.deleteCharAt(sb.length - 1)
            }
            return sb.toString()
        }

        /**
         * 生成制定循环的cron表达式
         *
         * @param time         [00:00~23:59]
         * @param loops        0-周日、周六 1-7
         * @param timeZone     时区ID
         */
        fun toCron(time: String, loops: String, timeZone: String): String {
            var hour = 0
            var min = 0
            // '8' alone sets only the hour, 'H:M' sets both, and any other shape keeps 00:00. A
            // parse failure keeps whatever was parsed before it, and the minute is parsed first.
            val s = time.split(":".toRegex()).toTypedArray()
            try {
                when (s.size) {
                    1 -> hour = s[0].toInt()
                    2 -> {
                        min = s[1].toInt()
                        hour = s[0].toInt()
                    }
                }
            } catch (e: Exception) {
            }
            return toCron(hour, min, loops, timeZone)
        }

        private const val SPACE = " "
        private const val COMMA = ","
        private const val ALL = "*"
        private const val ANY = "?"
        /**
         * Masks are seven characters, index 0 Sunday to index 6 Saturday, with '1' marking an
         * active day.
         */
        const val PATTERN_ONCE = "0000000"
        const val PATTERN_EVERYDAY = "1111111"
        const val PATTERN_MON_2_FRI = "0111110"
        const val PATTERN_WEEKEND = "1000001"
        /**
         * Upper-cased weekday names map to the same Sunday-based indices as the mask.
         */
        private val DAY_OF_WEEK = mapOf(
            "SUN" to 0, "MON" to 1, "TUE" to 2, "WED" to 3,
            "THU" to 4, "FRI" to 5, "SAT" to 6
        )
    }
}
