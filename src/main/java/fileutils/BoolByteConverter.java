package fileutils;

import java.io.File;
import java.io.IOException;

/**
 * File helpers for serving local web resources.
 */
public final class BoolByteConverter {
    private BoolByteConverter() {
    }

    /**
     * The file at relativePath under base, or null when its canonical path lies outside base
     * (for example through a symbolic link) or cannot be resolved.
     */
    public static File resolveChild(File base, String relativePath) {
        if (base == null || relativePath == null) {
            return null;
        }
        try {
            File root = base.getCanonicalFile();
            File child = (relativePath.isEmpty() ? root : new File(root, relativePath)).getCanonicalFile();
            String rootPath = root.getPath();
            String childPath = child.getPath();
            if (childPath.equals(rootPath) || childPath.startsWith(rootPath + File.separator)) {
                return child;
            }
            return null;
        } catch (IOException e) {
            return null;
        }
    }
}
