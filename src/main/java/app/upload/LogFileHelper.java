/*
 * Holds a user and offers static helpers that remove a log file by path and locate the app's log
 * directory.
 */
package app.upload;

import androidx.camera.core.impl.OooO0o_2;

import com.zenreno.smart.ActivityDisplayUtil;
import com.zenreno.smart.sdk.bean.RRUser;

import java.io.File;

import kotlin.Lazy;
import kotlin.LazyKt;
import analytics2.SerializerSupplier;

public final class LogFileHelper {
    public final RRUser user;

    public LogFileHelper(RRUser user) {
        this.user = user;
    }

    public static void deleteFile(LogFileHelper helper, String filePath) {
        try {
            File file;
            if (kotlin.text.StringsKt.startsWith(filePath, "file://", false)) {
                file = new File(filePath.substring(7));
            } else {
                file = new File(filePath);
            }
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            // Deletion is best effort.
        }
    }

    public static final Lazy lazyHolder = LazyKt.lazy(new SerializerSupplier(11));

    /**
     * Builds the path <files dir>/rrlog under the current host's internal files directory, using
     * the platform separator.
     */
    public static String getLogDirectory() {
        return OooO0o_2.concat3(ActivityDisplayUtil.getCurrentHost().getFilesDir().getAbsolutePath(), File.separator, "rrlog");
    }
}
