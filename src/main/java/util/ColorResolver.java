package util;

import android.content.Context;

import com.zenreno.smart.utils.AppUiUtils;

/** A colour of the screen's theme, by attribute. */
public final class ColorResolver {
    private ColorResolver() {
    }

    /** The colour the theme gives the attribute, or the default where it gives none. */
    public static int resolveColor(Context context, int attr, int defaultColor) {
        return AppUiUtils.getThemeColor(context, attr, defaultColor);
    }

    /** The same, as the scanner's tips link reads it. */
    public static int getColor(Context context, int attr, int defaultColor) {
        return resolveColor(context, attr, defaultColor);
    }

    /** Whether the context shows the dark theme. */
    public static boolean isDarkMode(Context context) {
        return uikit.ThemeUtils.isDarkMode(context);
    }
}
