/*
 * Converts timer schedules between cron text of five to seven space-separated fields and a split
 * form: an "H:M" time, a seven-character week mask with Sunday at index 0, and a yyyyMMdd date. In
 * the mask, "1111111" means every day and "0000000" a single date. parseSchedule reads cron into
 * that form, dating a Calendar in the given zone. buildCron writes a five-field cron without
 * seconds, which parseSchedule reads with minute as its first field. Both rely on splitFields and
 * on the Sunday-first numbering of DAY_OF_WEEK.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.text.Regex;

public abstract class OmniTimerCronConverter {

    /**
     * Upper-case day names to 0..6. parseSchedule tries a name here before parsing the token as a
     * number.
     */
    public static final java.util.HashMap<String, Integer> DAY_OF_WEEK = dayOfWeek();

    // Cron day names, Sunday first, as in TimerTrigger.
    private static java.util.HashMap<String, Integer> dayOfWeek() {
        java.util.HashMap<String, Integer> days = new java.util.HashMap<>();
        String[] names = {"SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"};
        for (int i = 0; i < names.length; i++) {
            days.put(names[i], i);
        }
        return days;
    }

    // Splits the text and drops trailing empty parts.
    private static String[] splitFields(String text, String delimiter) {
        // The delimiter is a regular expression. Inner empty parts are kept, so "0  12" with two
        // spaces yields three parts and shifts every later cron field by one.
        List<String> parts = new Regex(delimiter).split(text, 0);
        List kept = EmptyList.INSTANCE;
        if (!parts.isEmpty()) {
            ListIterator<String> iterator = parts.listIterator(parts.size());
            while (iterator.hasPrevious()) {
                if (iterator.previous().length() != 0) {
                    // After previous(), nextIndex() is the index of the element just read, so +1
                    // keeps it. For example, "a,b,," keeps 2 parts, and "" yields an empty array.
                    kept = CollectionsKt.take(parts, iterator.nextIndex() + 1);
                    break;
                }
            }
        }
        return (String[]) ((Collection) kept).toArray(new String[0]);
    }

    /**
     * Returns Triple(hour:minute without padding, week mask, date). With fewer than five fields,
     * nothing is parsed: the time is 0:0, the mask is empty, and the date is today at midnight.
     */
    public static Triple parseSchedule(String cron, String timeZoneId, boolean allowPast) {
        String[] fields = splitFields(cron, " ");
        StringBuilder sb = new StringBuilder(7);
        int second = 0;
        int minute = 0;
        int hour = 0;
        // -1 marks a wildcard ("*" or "?") field
        int dayOfMonth = 0;
        int month = 0;
        int weekMode = 0;
        int year = 0;
        if (fields.length >= 5) {
            int index = 0;
            // A sixth field means seconds come first, so every later field moves right by one.
            // With seven fields, the year is the last field.
            if (fields.length >= 6) {
                try {
                    second = Integer.parseInt(fields[0]);
                } catch (Exception unused) {
                }
                index = 1;
            }
            int next;
            // A field that fails to parse leaves itself and the following date fields at 0.
            time:
            {
                try {
                    minute = Integer.parseInt(fields[index]);
                } catch (Exception unused) {
                    next = index + 1;
                    break time;
                }
                try {
                    hour = Integer.parseInt(fields[index + 1]);
                } catch (Exception unused) {
                    next = index + 2;
                    break time;
                }
                String dayField = fields[index + 2];
                if ("*".equals(dayField) || "?".equals(dayField)) {
                    dayOfMonth = -1;
                } else {
                    try {
                        dayOfMonth = Integer.parseInt(dayField);
                    } catch (Exception unused) {
                        next = index + 3;
                        break time;
                    }
                }
                String monthField = fields[index + 3];
                next = index + 4;
                if ("*".equals(monthField) || "?".equals(monthField)) {
                    month = -1;
                } else {
                    try {
                        // Cron months run 1..12, but Calendar.MONTH is 0-based, so "6" becomes 5
                        // (June).
                        month = Integer.parseInt(monthField) - 1;
                    } catch (Exception unused) {
                    }
                }
            }
            String weekField = fields[next];
            String weekText;
            if (!"*".equals(weekField) && !"?".equals(weekField)) {
                weekText = weekField;
            } else {
                weekText = "";
                weekMode = -1;
            }
            next++;
            if (fields.length >= 7) {
                try {
                    year = Integer.parseInt(fields[next]);
                } catch (Exception unused) {
                    year = 0;
                }
            }
            // All three wildcards give a daily mask. A fixed day of month with a wildcard weekday
            // gives "0000000", a one-off date. Everything else builds the mask from the weekday
            // list.
            if (dayOfMonth == -1 && month == -1 && weekMode == -1) {
                sb.append("1111111");
            } else if (dayOfMonth != -1 && weekMode == -1) {
                sb.append("0000000");
            } else {
                sb.append("0000000");
                // Example: "MON,wed,7" sets indices 1 and 3, and 7 becomes 0, giving "1101000".
                // Ranges such as MON-FRI parse as neither a name nor a number and are ignored.
                for (String day : splitFields(weekText, ",")) {
                    String key = day.toUpperCase(Locale.ROOT);
                    Integer mapped = (Integer) DAY_OF_WEEK.get(key);
                    int dayIndex;
                    if (mapped != null) {
                        dayIndex = mapped;
                    } else {
                        dayIndex = -1;
                        try {
                            dayIndex = Integer.parseInt(day);
                        } catch (Exception unused) {
                        }
                    }
                    if (dayIndex == 7) {
                        dayIndex = 0;
                    }
                    if (dayIndex >= 0 && dayIndex < 7) {
                        sb.setCharAt(dayIndex, '1');
                    }
                }
            }
        }
        TimeZone timeZone = TimeZone.getDefault();
        TimeZone timeZone2 = TimeZone.getTimeZone(timeZoneId);
        Calendar calendar = Calendar.getInstance(timeZone2);
        // 13, 12, 11, 1, 5 and 2 are Calendar.SECOND, MINUTE, HOUR_OF_DAY, YEAR, DAY_OF_MONTH and
        // MONTH. Milliseconds keep the current value.
        calendar.set(13, second);
        calendar.set(12, minute);
        calendar.set(11, hour);
        if (year != 0) {
            calendar.set(1, year);
        }
        // The day and month are set only for a one-off date. Weekly or daily schedules keep
        // today's date.
        if (dayOfMonth != -1 && weekMode == -1) {
            calendar.set(5, dayOfMonth);
            if (month != -1) {
                calendar.set(2, month);
            }
        }
        // Uses raw offsets only, so daylight saving is ignored. Example: device at UTC+8 and zone
        // UTC give 28800000, so the instant is moved 8 hours later before comparing it with now.
        int rawOffset = timeZone.getRawOffset() - timeZone2.getRawOffset();
        // A time at or before now is pushed one year ahead (Calendar.YEAR), unless allowPast is
        // set.
        if (!allowPast && calendar.getTimeInMillis() + rawOffset <= System.currentTimeMillis()) {
            calendar.add(1, 1);
        }
        // The SimpleDateFormat uses the device default zone, not timeZoneId, so the printed day
        // can differ from the calendar's day in that zone.
        String date = new SimpleDateFormat("yyyyMMdd", Locale.US).format(calendar.getTime());
        return new Triple<>(hour + ":" + minute, sb.toString(), date);
    }

    /**
     * Example: "7:30" with "0100010" gives "30 7 ? * 1,5", and parseSchedule reads that back as
     * 7:30 with the same mask.
     */
    public static String buildCron(String time, String week, String timeZone) {
        String[] strArrO000OOo = splitFields(time, ":");
        int hour = 0;
        int minute = 0;
        try {
            // One part is the hour and two parts are hour:minute. Any other count leaves both at
            // 0. A parse failure zeroes the hour, but a minute already parsed stays.
            switch (strArrO000OOo.length) {
                case 1:
                    hour = Integer.parseInt(strArrO000OOo[0]);
                    break;
                case 2:
                    minute = Integer.parseInt(strArrO000OOo[1]);
                    hour = Integer.parseInt(strArrO000OOo[0]);
                    break;
            }
        } catch (Exception unused) {
            hour = 0;
        }
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
        calendar.set(13, 0);
        calendar.set(12, minute);
        calendar.set(11, hour);
        // This is checked before the date is appended, so a one-off time already past today rolls
        // to tomorrow.
        boolean passed = calendar.getTimeInMillis() <= System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        // The values are read back from the lenient Calendar rather than taken as parsed, so
        // "25:00" becomes hour 1.
        sb.append(calendar.get(12));
        sb.append(" ");
        sb.append(calendar.get(11));
        sb.append(" ");
        if ("0000000".equals(week)) {
            if (passed) {
                // 5 is Calendar.DATE, so a single-date schedule moves one day forward. It then
                // writes day, 1-based month and "?" for the weekday.
                calendar.add(5, 1);
            }
            sb.append(calendar.get(5));
            sb.append(" ");
            sb.append(calendar.get(2) + 1);
            sb.append(" ");
            sb.append("?");
        } else if ("1111111".equals(week)) {
            sb.append("* * ?");
        } else {
            sb.append("? *");
            sb.append(" ");
            int day = 0;
            while (day < 7) {
                if (week.length() > day && week.charAt(day) == '1') {
                    sb.append(day);
                    sb.append(",");
                }
                day++;
            }
            // This removes the trailing comma, or, when the mask has no '1', the space after "?
            // *", giving "M H ? *".
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

}
