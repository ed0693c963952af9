/*
 * One Handler class serves three unrelated jobs, chosen by constructor and stored in mode. Mode 0
 * is the reconnect timer for a ReconnectManager on the main looper, with an exponential backoff
 * object in state. Mode 1 refreshes a percentage label from a LoadingLayout's progress bar. Mode 2
 * appends strings to rotating CSV log files in the directory named by target, caching "rotation
 * index|file timestamp" in state and mirroring it to current.txt. target and state change type
 * with mode, so each cast in handleMessage is valid only in its own branch.
 */
package com.zenreno.internal.common.mqtt;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.ref.WeakReference;

import util.DimensionUtils;

import app.widget2.LoadingLayout;

public final class ReconnectHandler extends Handler {
    /**
     * 0 is reconnect, 1 is the progress label and 2 is the log writer; it is final, so an instance
     * never switches job.
     */
    public final int mode;
    /**
     * Mode 0 holds a ReconnectBackoff, mode 1 the AppCompatTextView to update, and mode 2 the
     * "key|time" string, which is rewritten on every rotation.
     */
    public Object state;
    /**
     * Mode 0 holds a weak reference to the ReconnectManager, mode 1 the LoadingLayout, and mode 2
     * the log directory path.
     */
    public final Object target;

    public ReconnectHandler(ReconnectManager reconnectManager) {
        // Bound to the main looper, so every onReconnect driven by this handler runs on the main
        // thread.
        super(Looper.getMainLooper());
        this.mode = 0;
        // Weak so a pending delayed retry does not keep the manager alive; once it is collected,
        // messages are dropped in handleMessage.
        this.target = new WeakReference(reconnectManager);
        androidx.compose.foundation.lazy.layout.ReconnectBackoff strategy = new androidx.compose.foundation.lazy.layout.ReconnectBackoff();
        // -1 marks that no retry has happened yet, so the first scheduleRetry fires with no delay.
        strategy.baseDelayMs = -1L;
        this.state = strategy;
    }

    public final void removeAllRetries() {
        removeMessages(1);
        removeMessages(2);
        removeMessages(3);
    }

    public final void scheduleRetry() {
        // Clears messages 1 to 3 first, so at most one retry is ever pending.
        removeAllRetries();
        androidx.compose.foundation.lazy.layout.ReconnectBackoff strategy = (androidx.compose.foundation.lazy.layout.ReconnectBackoff) this.state;
        androidx.camera.core.impl.utils.AndroidLog.info("RetryStrategy", "计算下次重连时间的基准: " + strategy.baseDelayMs);
        // Trace from the sentinel: bases -1→0, 1500, 3000, 6000, 12000, 24000, 48000 give delays
        // 0, 750, 1500, 3000, 6000, 12000, 24000 ms. Once the base is 48000 the check fails, the
        // base stops changing, and every later retry waits the full 48000 ms, not halved.
        long j = strategy.baseDelayMs;
        // The base doubles on each retry (starting at 0, then 1.5 s) until it exceeds 30 s; the delay is half the base
        if (j <= 30000) {
            if (j == -1) {
                strategy.baseDelayMs = 0L;
            } else if (j == 0) {
                strategy.baseDelayMs = 1500L;
            } else {
                strategy.baseDelayMs = j << 1;
            }
            j = strategy.baseDelayMs >> 1;
        }
        sendEmptyMessageDelayed(1, j);
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        IReconnectCallback callback;
        switch(this.mode) {
            case 0:
                msg.getClass();
                super.handleMessage(msg);
                callback = (IReconnectCallback) ((WeakReference<?>) this.target).get();
                if (callback == null) {
                    return;
                }
                int what = msg.what;
                // Message 1 comes from scheduleRetry, and 2 and 3 from ReconnectManager's fixed 60
                // s and 30 s waits. All three end in the same onReconnect, and other what values
                // are ignored.
                if (what == 1 || what == 2 || what == 3) {
                    callback.onReconnect();
                    return;
                }
                return;
            case 1:
                msg.getClass();
                super.handleMessage(msg);
                LoadingLayout ll = (LoadingLayout) this.target;
                ProgressBar progressBar = ll.progressBar;
                progressBar.getClass();
                int progress = progressBar.getProgress();
                ProgressBar progressBar2 = ll.progressBar;
                progressBar2.getClass();
                // Example: progress 37 of max 200 gives 0.185, which truncates to 18 and the label
                // "18%".
                float num = (float) progress / ((float) progressBar2.getMax());
                String percent = ((int) (num * 100.0f)) + "%";
                // A format containing %s gets the percentage substituted ("Loading %s" → "Loading
                // 18%"). Any other non-empty format, e.g. "Loaded ", has it appended ("Loaded
                // 18%").
                if (!TextUtils.isEmpty(ll.listener.textFormat) && kotlin.text.StringsKt.contains(ll.listener.textFormat, "%s", false)) {
                    ((AppCompatTextView) this.state).setText(String.format(ll.listener.textFormat, percent));
                } else {
                    ((AppCompatTextView) this.state).setText(ll.listener.textFormat + percent);
                }
                return;
            default:
                // Appends to the current rr_log file; at 5 MB a new file is started and, once ten exist, the oldest is deleted
                String msgStr = (String) msg.obj;
                // key -1 means the index is not loaded yet. The constructor's "-1|0" parses to -1,
                // so the first message reads or creates current.txt. After that, state holds a
                // real "key|time" and later messages reuse it without rereading the file.
                int key = -1;
                StringBuilder keyBuilder = new StringBuilder();
                long time = System.currentTimeMillis();
                File baseDir = new File((String) target, "current.txt");
                if (((String) state).contains("|")) {
                    String[] temp = ((String) state).split("\\|");
                    key = Integer.parseInt(temp[0]);
                    time = Long.parseLong(temp[1]);
                }
                if (key < 0) {
                    try {
                        if (baseDir.exists()) {
                            try (FileReader fre = new FileReader(baseDir);
                                 BufferedReader bre = new BufferedReader(fre)) {
                            String content = bre.readLine();
                            // A missing, empty or separator-less first line resets to rotation 0
                            // with the current time and rewrites current.txt.
                            if (content == null || "".equals(content) || !content.contains("|")) {
                                time = System.currentTimeMillis();
                                key = 0;
                                state = ("0|" + time);
                                FileWriter writer = new FileWriter(baseDir);
                                writer.write((String) state);
                                writer.close();
                            } else {
                                state = content;
                                String[] temp2 = ((String) state).split("\\|");
                                key = Integer.parseInt(temp2[0]);
                                time = Long.parseLong(temp2[1]);
                            }
                            }
                        } else {
                            baseDir.createNewFile();
                            time = System.currentTimeMillis();
                            key = 0;
                            state = ("0|" + time);
                            FileWriter writer2 = new FileWriter(baseDir);
                            writer2.write((String) state);
                            writer2.close();
                        }
                    } catch (Exception e) {
                        // Any failure, including a malformed number, starts a fresh in-memory
                        // state at key 0 without writing current.txt.
                        time = System.currentTimeMillis();
                        key = 0;
                        state = "0|" + time;
                    }
                }
                // File names carry the file's start timestamp, not the key; key only counts
                // rotations toward the cap of 10.
                keyBuilder.append("rr_log_").append(time).append(".csv");
                File logFile = new File((String) target, keyBuilder.toString());
                // 5 * 1024 * 1024 = 5,242,880 bytes; a file below this size keeps receiving
                // appends.
                if (logFile.exists() && logFile.length() >= 5 * 1024 * 1024) {
                    key++;
                    time = System.currentTimeMillis();
                    // From the tenth rotation on, if more than nine files pass the DimensionUtils
                    // filter, the one with the oldest lastModified is deleted. key is then pinned
                    // at 9, so every later rotation prunes again.
                    if (key >= 10) {
                        File dir = new File((String) target);
                        File[] listfil = dir.listFiles(new DimensionUtils());
                        if (listfil != null && listfil.length > 9) {
                            File deFile = null;
                            int de = -1;
                            long mint = 0;
                            int i = 0;
                            for (File file : listfil) {
                                long l = file.lastModified();
                                // mint 0 means nothing is chosen yet, so the first file is picked
                                // and then replaced by any older one.
                                if (mint == 0 || l < mint) {
                                    de = i;
                                    mint = l;
                                    deFile = file;
                                }
                                i++;
                            }
                            if (de > -1) {
                                deFile.delete();
                            }
                        }
                        key = 9;
                    }
                    StringBuilder stringBuilder = new StringBuilder();
                    keyBuilder = stringBuilder;
                    stringBuilder.append("rr_log_").append(time).append(".csv");
                    logFile = new File((String) target, keyBuilder.toString());
                    // Saved so a restarted process resumes in the new file; if the write fails,
                    // only the in-memory state advances.
                    state = (key + "|" + time);
                    try (FileWriter writer3 = new FileWriter(baseDir)) {
                        writer3.write((String) state);
                    } catch (IOException ignored) {
                    }
                }
                FileWriter writer = null;
                try {
                    // Opened in append mode, and msgStr is written as given with no separator
                    // added. On IOException the message is lost and the writer is closed quietly.
                    writer = new FileWriter(logFile, true);
                    writer.append(msgStr);
                    writer.flush();
                    writer.close();
                } catch (IOException e2) {
                    if (writer != null) {
                        try {
                            writer.flush();
                            writer.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
                return;
        }
    }

    /**
     * The no-argument Handler constructor binds to the calling thread's Looper, so this must be
     * created on a thread that has one.
     */
    public ReconnectHandler(LoadingLayout loadingLayout, AppCompatTextView appCompatTextView) {
        super();
        mode = 1;
        target = loadingLayout;
        state = appCompatTextView;
    }

    /**
     * Starting from "-1|0" makes the first message load or create current.txt in the target
     * directory.
     */
    public ReconnectHandler(Looper looper, String target) {
        super(looper);
        mode = 2;
        state = "-1|0";
        this.target = target;
    }
}
