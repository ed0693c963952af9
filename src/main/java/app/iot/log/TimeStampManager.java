/*
 * Keeps one process-wide estimate of how far the local clock runs ahead of the server, in whole
 * seconds, and turns it into signing timestamps. The offset starts at Long.MAX_VALUE, meaning
 * unknown. While it is unknown, getTimeSnapshot makes a blocking HEAD request to /time/now on the
 * request's host, and every later response passes its X-TIMESTAMP header to updateServerTimestamp.
 * Until an offset is known, timestamps fall back to the raw local clock.
 */
package app.iot.log;

import android.text.TextUtils;
import android.util.Log;

import androidx.camera.core.impl.utils.AndroidLog;

import info.mqtt.android.service.RLog;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class TimeStampManager {
    /**
     * Lazily created singleton; volatile so the double-checked locking in getInstance publishes a
     * fully set-up object.
     */
    public static volatile TimeStampManager instance = null;
    /**
     * Local seconds minus server seconds, e.g. 10 when the local clock reads 1000 and the server
     * reads 990; Long.MAX_VALUE marks it unknown.
     */
    public volatile long serverOffsetSec;

    public static TimeStampManager getInstance() {
        if (null == instance) {
            synchronized (TimeStampManager.class) {
                if (null == instance) {
                    final TimeStampManager manager = new TimeStampManager();
                    manager.serverOffsetSec = Long.MAX_VALUE;
                    instance = manager;
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized so concurrent calls run the time lookup one at a time; if the lookup fails, the
     * offset stays unknown and the next call tries again.
     */
    public final synchronized TimeSkewSnapshot getTimeSnapshot(HttpUrl url) {
        boolean firstRequest = serverOffsetSec == Long.MAX_VALUE;
        if (firstRequest) {
            try {
                final OkHttpClient okHttpClient = new OkHttpClient();
                final String tag = "TimeStampManager";
                AndroidLog.info(tag, "adjustAndGetCurrentTime by " + url.toString());
                // Uses a fresh client without this app's interceptors, so the lookup carries no
                // signature or app headers, and it always uses https whatever the request's
                // scheme.
                final String timeUrl = "https://" + url.host() + "/time/now";
                final Response response = okHttpClient.newCall(
                        new Request.Builder().url(timeUrl).head().build()).execute();
                if (response.isSuccessful()) {
                    final String xTimeStamp = response.headers().get("X-TIMESTAMP");
                    updateServerTimestamp(xTimeStamp);
                } else {
                    AndroidLog.warn("TimeStampManager",
                            "adjustAndGetCurrentTime: " + response.code());
                }
                response.close();
            } catch (Exception e) {
                AndroidLog.warn("TimeStampManager",
                        "adjustAndGetCurrentTime error: " + e.getMessage());
            }
        }
        long currentTime = System.currentTimeMillis() / 1000L;
        boolean isDeltaInitialized = this.serverOffsetSec != Long.MAX_VALUE;
        // With offset 10 and local time 1000 this signs 990; with an unknown offset it signs 1000
        // with delta 0.
        long adjustedReqTs = isDeltaInitialized ? (currentTime - this.serverOffsetSec) : currentTime;
        long tsDelta = isDeltaInitialized ? this.serverOffsetSec : 0L;

        return new TimeSkewSnapshot(currentTime, adjustedReqTs, tsDelta, isDeltaInitialized);
    }


    /**
     * Applies the same adjustment as getTimeSnapshot without the network lookup; the clock is read
     * again for the returned value.
     */
    public final long getCurrentTimeStamp() {
        long currentTime = System.currentTimeMillis() / 1000L;
        RLog.INSTANCE.d("TimeStampManager", "getCurrentTimeStamp: "
                + currentTime + (serverOffsetSec == Long.MAX_VALUE) + serverOffsetSec);
        if (serverOffsetSec == Long.MAX_VALUE) {
            return currentTime;
        } else {
            long currentTimeSec = System.currentTimeMillis() / 1000;
            return currentTimeSec - this.serverOffsetSec;
        }
    }

    public final void updateServerTimestamp(String serverTimestamp) {
        // A missing or empty header keeps the current offset.
        if (TextUtils.isEmpty(serverTimestamp)) {
            AndroidLog.warn("TimeStampManager", "server timestamp null");
            return;
        }
        try {
            // The header must hold whole seconds to match the local clock divided by 1000; a
            // non-numeric value is logged and ignored.
            long serverTimestampSec = Long.parseLong(serverTimestamp);
            long currentTimeSec = System.currentTimeMillis() / 1000;
            RLog.INSTANCE.d("TimeStampManager", "updateServerTimestamp: "
                    + serverTimestampSec + " - "
                    + currentTimeSec
                    + " - " + (currentTimeSec - serverTimestampSec)
                    + " - " + serverOffsetSec);
            serverOffsetSec = currentTimeSec - serverTimestampSec;
        } catch (Exception e) {
            Log.w("TimeStampManager", e);
        }
    }
}
