/*
 * Runs one of two heartbeat jobs, chosen by taskType, against the HeartBeatStore obtained from the
 * heartbeat info object. Type 0 takes the stored records, clears the store, turns the records into
 * a versioned JSON document, then gzips and Base64-encodes it and returns the text. Any other type
 * stores one heartbeat stamped with the current time and user agent and returns null. Both paths
 * lock the shared info object, so reading, clearing and storing cannot interleave between tasks.
 */
package app.heartbeat;

import android.util.Base64OutputStream;

import com.google.firebase.heartbeatinfo.OooO00o_2;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HeartbeatTask implements Callable {
    public final int taskType;
    public final OooO00o_2 heartBeatInfo;

    public HeartbeatTask(OooO00o_2 heartBeatInfo, int taskType) {
        this.taskType = taskType;
        this.heartBeatInfo = heartBeatInfo;
    }

    // Type 0 builds the encoded heartbeat payload, any other type records a heartbeat.
    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        try {
            switch (this.taskType) {
                case 0:
                    OooO00o_2 heartBeatInfo = this.heartBeatInfo;
                    synchronized (heartBeatInfo) {
                        HeartBeatStore heartBeatStore = (HeartBeatStore) heartBeatInfo.OooO00o.get();
                        ArrayList heartBeats = heartBeatStore.getAllHeartBeats();
                        // The store is cleared before the JSON is built, so records fetched here
                        // are not kept if a later step throws.
                        heartBeatStore.deleteAllHeartBeats();
                        JSONArray jsonArray = new JSONArray();
                        for (int i = 0; i < heartBeats.size(); i++) {
                            HeartBeatRecord heartBeatRecord = (HeartBeatRecord) heartBeats.get(i);
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("agent", heartBeatRecord.userAgent);
                            // Each record becomes an object with an agent string and a dates
                            // array, e.g. {"agent":"a","dates":["x"]}.
                            jsonObject.put("dates", new JSONArray(heartBeatRecord.dates));
                            jsonArray.put(jsonObject);
                        }
                        JSONObject jsonObject2 = new JSONObject();
                        jsonObject2.put("heartbeats", jsonArray);
                        jsonObject2.put("version", "2");
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        // 11 = NO_PADDING | NO_WRAP | URL_SAFE
                        Base64OutputStream base64OutputStream = new Base64OutputStream(byteArrayOutputStream, 11);
                        try {
                            // Bytes flow from gzip into the Base64 encoder and then into the byte
                            // array, so the JSON is compressed first and encoded second.
                            GZIPOutputStream gzipOutputStream = new GZIPOutputStream(base64OutputStream);
                            try {
                                gzipOutputStream.write(jsonObject2.toString().getBytes("UTF-8"));
                            } catch (Throwable th) {
                                // Closes the stream when the write fails and keeps a close failure
                                // as suppressed, so the original error is the one that propagates.
                                try {
                                    gzipOutputStream.close();
                                } catch (Throwable th2) {
                                    th.addSuppressed(th2);
                                }
                                throw th;
                            }
                            // Closing gzip writes its trailer into the Base64 stream, which must
                            // happen before that stream is closed.
                            gzipOutputStream.close();
                        } catch (Throwable th3) {
                            try {
                                base64OutputStream.close();
                            } catch (Throwable th4) {
                                th3.addSuppressed(th4);
                            }
                            throw th3;
                        }
                        // Closing the Base64 stream flushes its last partial group; reading the
                        // buffer earlier would give truncated text.
                        base64OutputStream.close();
                        // Base64 output is ASCII, so decoding it as UTF-8 reproduces it exactly.
                        return byteArrayOutputStream.toString("UTF-8");
                    }
                default:
                    OooO00o_2 heartBeatInfo2 = this.heartBeatInfo;
                    synchronized (heartBeatInfo2) {
                        ((HeartBeatStore) heartBeatInfo2.OooO00o.get()).storeHeartBeat(System.currentTimeMillis(), ((UserAgentPublisher) heartBeatInfo2.OooO0OO.get()).getUserAgent());
                    }
                    return null;
            }
        } catch (Throwable th5) {
            // Checked exceptions such as JSONException leave this method unchanged and unwrapped.
            throw sneakyThrow(th5);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
