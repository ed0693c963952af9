/*
 * Detects repeated MQTT messages by recording when each key, built from duid, sequence and rc, was
 * last seen. It reports a repeat when the same key returns within 5000 ms. One shared instance
 * holds the map, and isRepeat is synchronized so all callers share it.
 */
package mqtt.dedup;

import androidx.camera.core.impl.utils.AndroidLog;

import java.util.HashMap;
import java.util.Iterator;

/**
 * MQTT 消息重复过滤器：在 5 秒窗口内对相同消息去重。
 * <p>
 * 使用单例模式，通过 {@link #getInstance()} 获取实例。
 */
public final class MessageRepeatFilter {
    private static final String TAG = "MqttMessageCache";
    /**
     * Created eagerly; getInstance only rebuilds it if this public field has been set to null.
     */
    public static volatile MessageRepeatFilter instance = new MessageRepeatFilter();
    /** 用于消息去重的缓存 map，key 由设备 ID 和序列号等组成 */
    public final HashMap<String, Long> recentMessages = new HashMap<>(1000);

    public static MessageRepeatFilter getInstance() {
        if (instance == null) {
            synchronized (MessageRepeatFilter.class) {
                if (instance == null) {
                    instance = new MessageRepeatFilter();
                }
            }
        }
        return instance;
    }

    public synchronized boolean isRepeat(int messageSeq, int messageRc, String duid) {
        // An rc of 0 is never treated as a repeat and is never stored.
        if (messageRc == 0) {
            return false;
        }
        AndroidLog.debug(TAG, "duid: " + duid + " s: " + messageSeq + " r: " + messageRc);
        String key = duid + "_" + messageSeq + "_" + messageRc;
        long curr = System.currentTimeMillis();
        Long lastTimestamp = recentMessages.get(key);
        if (lastTimestamp != null) {
            long diff = curr - lastTimestamp;
            long interval = diff > 0 ? diff : -diff;
            if (interval < 5_000) {
                // The entry is removed on a hit, so copies at 0, 3000 and 4000 ms return false,
                // true, false.
                recentMessages.remove(key);
                AndroidLog.warn(TAG, "message repeat, duid: " + duid + " s: " + messageSeq + " r: " + messageRc);
                return true;
            }
        }
        // Past 900 entries, entries at least 5000 ms old are dropped before the new one is stored.
        if (recentMessages.size() > 900) {
            Iterator<String> it = recentMessages.keySet().iterator();
            while (it.hasNext()) {
                long timeInterval = Math.abs(curr - recentMessages.get(it.next()));
                if (timeInterval >= 5_000) {
                    it.remove();
                }
            }
        }
        recentMessages.put(key, curr);
        return false;
    }
}
