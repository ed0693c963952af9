package checks;

import java.util.regex.Pattern;

/** The older account screens' checks of what was typed: a phone number (digits) or an email address. */
public final class CharConstants {
    private static final Pattern PHONE = Pattern.compile("^[0-9]{5,20}$");
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");

    private CharConstants() {
    }

    public static boolean isPhone(CharSequence text) {
        return text != null && PHONE.matcher(text).matches();
    }

    public static boolean isPhoneNumber(CharSequence text) {
        return isPhone(text);
    }

    public static boolean isEmail(CharSequence text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    public static boolean isValidPhone(CharSequence text) {
        return isPhone(text);
    }

    public static boolean isValidEmail(CharSequence text) {
        return isEmail(text);
    }
}
