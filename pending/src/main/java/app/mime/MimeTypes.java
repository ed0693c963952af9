/*
 * Maps a file path to a MIME type from the text after the dot index found by the string search,
 * lowercased with Locale.US so results do not depend on the device locale. Lookups try the extra
 * table in MimeTypeLookup, then its platform map, then two local entries. A path with no dot
 * found, or ending in that dot, gives null.
 */
package app.mime;

import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public abstract class MimeTypes {
    public static final Object mimeTypeMappings = MapsKt.Oooo00o(new Pair("mkv", "video/x-matroska"), new Pair("glb", "model/gltf-binary"));

    public static final String getMimeType(String path) {
        // Throws on a null path before any lookup.
        path.getClass();
        int dotIdx = StringsKt.Ooooooo(path, '.', 0, 6);
        String ext = null;
        if (dotIdx >= 0 && dotIdx != path.length() - 1) {
            String substring = path.substring(dotIdx + 1);
            substring.getClass();
            ext = substring;
        }
        if (ext == null) {
            return null;
        }
        Locale locale = Locale.US;
        locale.getClass();
        String lowerExt = ext.toLowerCase(locale);
        lowerExt.getClass();
        String mimeType = (String) MimeTypeLookup.extraMimeTypes.get(lowerExt);
        if (mimeType == null) {
            mimeType = MimeTypeLookup.mimeTypeMap.getMimeTypeFromExtension(lowerExt);
        }
        // Only reached as a last resort, e.g. "clip.MKV" yields "video/x-matroska" when neither
        // earlier table knows mkv.
        return mimeType == null ? (String) ((Map) mimeTypeMappings).get(lowerExt) : mimeType;
    }
}
