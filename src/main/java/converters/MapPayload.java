/*
 * Each constant is a Retrofit response converter that reads the whole body as text and parses it
 * with the boxed type's valueOf; the character converter instead takes the text's single char.
 */
package converters;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/** Reads a plain-text body as a String, primitive or boxed value. */
public final class MapPayload {
    public static final Converter<ResponseBody, String> STRING_CONVERTER = ResponseBody::string;
    /**
     * Boolean.valueOf never fails: only "true", in any letter case, gives true, and any other text
     * gives false.
     */
    public static final Converter<ResponseBody, Boolean> BOOLEAN_CONVERTER = body -> Boolean.valueOf(body.string());
    /**
     * Integer, byte, long and short parsing throw NumberFormatException on spaces or out-of-range
     * text, such as "300" for a Byte.
     */
    public static final Converter<ResponseBody, Byte> BYTE_CONVERTER = body -> Byte.valueOf(body.string());
    public static final Converter<ResponseBody, Character> CHARACTER_CONVERTER = MapPayload::toCharacter;
    public static final Converter<ResponseBody, Double> DOUBLE_CONVERTER = body -> Double.valueOf(body.string());
    public static final Converter<ResponseBody, Float> FLOAT_CONVERTER = body -> Float.valueOf(body.string());
    public static final Converter<ResponseBody, Integer> INTEGER_CONVERTER = body -> Integer.valueOf(body.string());
    public static final Converter<ResponseBody, Long> LONG_CONVERTER = body -> Long.valueOf(body.string());
    public static final Converter<ResponseBody, Short> SHORT_CONVERTER = body -> Short.valueOf(body.string());

    private MapPayload() {
    }

    private static Character toCharacter(ResponseBody body) throws IOException {
        String text = body.string();
        // An empty body, or one of two or more characters, fails here instead of being cut to its
        // first char.
        if (text.length() != 1) {
            throw new IOException("Expected body of length 1 for Character conversion but was " + text.length());
        }
        return text.charAt(0);
    }
}
