// Stand-in for libpag's PAGFile: loads a .pag asset or file by checking that it is there and not empty; no decoding.
package org.libpag;

import android.content.res.AssetManager;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class PAGFile extends PAGComposition {
    public interface LoadListener {
        void onLoad(PAGFile file);
    }

    private PAGFile(String path) {
        super(path);
    }

    public static PAGFile Load(AssetManager assets, String name) {
        try (InputStream in = assets.open(name)) {
            return in.read() < 0 ? null : new PAGFile("assets://" + name);
        } catch (IOException e) {
            return null;
        }
    }

    public static PAGFile Load(String path) {
        File file = path == null ? null : new File(path);
        return file != null && file.isFile() && file.length() > 0 ? new PAGFile(path) : null;
    }
}
