package pathutils;

import android.net.Uri;

/**
 * Path helpers for serving local web resources.
 */
public final class SerialDescriptors {
    private SerialDescriptors() {
    }

    /**
     * Decodes a URL path and normalises it to a relative path: leading and repeated slashes and
     * "." segments are dropped. Returns null for a path that would leave its root ("..") or that
     * carries a backslash or NUL character; an empty path gives "".
     */
    public static String sanitizePath(String path) {
        if (path == null) {
            return null;
        }
        String decoded = Uri.decode(path);
        if (decoded.indexOf('\\') >= 0 || decoded.indexOf('\0') >= 0) {
            return null;
        }
        StringBuilder out = new StringBuilder();
        for (String segment : decoded.split("/")) {
            if (segment.isEmpty() || segment.equals(".")) {
                continue;
            }
            if (segment.equals("..")) {
                return null;
            }
            if (out.length() > 0) {
                out.append('/');
            }
            out.append(segment);
        }
        return out.toString();
    }
}
