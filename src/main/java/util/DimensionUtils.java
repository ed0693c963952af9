package util;

import java.io.File;
import java.io.FileFilter;

/**
 * Picks the rolled log files ("rr_log_<time>.csv") out of the log directory, so the oldest can be
 * deleted once there are too many.
 */
public final class DimensionUtils implements FileFilter {

    @Override
    public boolean accept(File file) {
        String name = file.getName();
        return file.isFile() && name.startsWith("rr_log_") && name.endsWith(".csv");
    }
}
