/*
 * Echoes each WebRTC log message to logcat at a priority derived from its severity. When a log
 * file could be set up at construction, it also appends the message to that file as a timestamped
 * line. The file is reopened in append mode and closed for every message.
 */
package com.zenreno.homesec;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.webrtc.Loggable;
import org.webrtc.Logging;

/**
 * WebRTC's log, written to webrtc.log in the given folder (and to logcat). A null folder or one
 * that can't be written leaves only logcat.
 */
public final class WebRtcFileLog implements Loggable {
    private final File file;
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    public WebRtcFileLog(String folder) {
        File dir = folder != null ? new File(folder) : null;
        // mkdirs is only tried when the path is not already a directory. If it fails, file stays
        // null and onLogMessage stops after logcat.
        this.file = dir != null && (dir.isDirectory() || dir.mkdirs()) ? new File(dir, "webrtc.log") : null;
    }

    @Override
    public void onLogMessage(String message, Logging.Severity severity, String tag) {
        // Any other severity, including a null one, falls to DEBUG.
        int priority = severity == Logging.Severity.LS_ERROR ? Log.ERROR
                : severity == Logging.Severity.LS_WARNING ? Log.WARN
                : severity == Logging.Severity.LS_INFO ? Log.INFO : Log.DEBUG;
        // A null message is printed as "null". A null tag shows as "WebRTC" in logcat but as
        // "null" in the file line below.
        Log.println(priority, tag != null ? tag : "WebRTC", String.valueOf(message));
        if (file == null) {
            return;
        }
        // The lock keeps concurrent callbacks from interleaving lines and from sharing the
        // SimpleDateFormat at the same time.
        synchronized (this) {
            try (FileWriter writer = new FileWriter(file, true)) {
                writer.write(timeFormat.format(new Date()) + " " + severity + " " + tag + ": " + message + "\n");
            } catch (IOException e) {
                // The failure only goes to logcat, and the message is not retried.
                Log.w("RtcClient", "webrtc log not written: " + e.getMessage());
            }
        }
    }
}
