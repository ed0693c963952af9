/*
 * Wraps a caller's IResultCallback for a data-point send so each outcome is both forwarded and
 * logged under the DevModel tag as a key/value map tied to a per-request id. The caller's callback
 * runs first. Then a map from buildParams gets a log_type of mqtt_dps_error or mqtt_dps_end plus a
 * code and message, and is written as one log line. Every caseIndex branch, including default,
 * does the same work, so the index does not change behaviour.
 */
package app.device;

import com.zenreno.sdk.api.IResultCallback;

import java.util.HashMap;
import java.util.UUID;

public final class DpsRequestCallback implements IResultCallback {

    public final int caseIndex;
    /**
     * Fixed for the instance's lifetime, so every log line this object writes carries the same
     * request_id.
     */
    public final String requestId;
    public final IResultCallback callback;
    /**
     * Mutable, defaulting to the empty string and true; whatever values are set before the result
     * arrives are the ones logged, and isCloud is logged only on success.
     */
    public String duid;
    public boolean isCloud;

    /**
     * Builds a fresh map on each call, so entries added in onError or onSuccess never carry over
     * between calls; it starts with only request_id and duid.
     */
    public final HashMap buildParams() {
        HashMap params = new HashMap();
        params.put("request_id", this.requestId);
        params.put("duid", this.duid);
        return params;
    }

    public DpsRequestCallback(IResultCallback callback, int caseIndex) {
        this.caseIndex = caseIndex;
        this.callback = callback;
        // Strips the hyphens from a random UUID, leaving 32 hex characters; for example
        // 123e4567-e89b-12d3-a456-426614174000 becomes 123e4567e89b12d3a456426614174000.
        this.requestId = UUID.randomUUID().toString().replace("-", "");
        this.duid = "";
        this.isCloud = true;
    }

    /**
     * A null callback is allowed and only skips forwarding, while both error log lines are still
     * written; if the wrapped callback throws, neither line is written because forwarding comes
     * first.
     */
    @Override
    public final void onError(String code, String msg) {
        switch (caseIndex) {
            case 0: {
                if (callback != null) {
                    callback.onError(code, msg);
                }

                androidx.camera.core.impl.utils.AndroidLog.error("DevModel", "fail to send dps");
                HashMap params = buildParams();
                params.put("log_type", "mqtt_dps_error");
                params.put("code", code);
                params.put("msg", msg);
                androidx.camera.core.impl.utils.AndroidLog.error("DevModel", params.toString());
                break;
            }
            case 1: {
                if (callback != null) {
                    callback.onError(code, msg);
                }

                androidx.camera.core.impl.utils.AndroidLog.error("DevModel", "fail to send dps");
                HashMap params = buildParams();
                params.put("log_type", "mqtt_dps_error");
                params.put("code", code);
                params.put("msg", msg);
                androidx.camera.core.impl.utils.AndroidLog.error("DevModel", params.toString());
                break;
            }
            case 2: {
                if (callback != null) {
                    callback.onError(code, msg);
                }

                androidx.camera.core.impl.utils.AndroidLog.error("DevModel", "fail to send dps");
                HashMap params = buildParams();
                params.put("log_type", "mqtt_dps_error");
                params.put("code", code);
                params.put("msg", msg);
                androidx.camera.core.impl.utils.AndroidLog.error("DevModel", params.toString());
                break;
            }
            default: {

                if (callback != null) {
                    callback.onError(code, msg);
                }

                androidx.camera.core.impl.utils.AndroidLog.error("DevModel", "fail to send dps");
                HashMap params = buildParams();
                params.put("log_type", "mqtt_dps_error");
                params.put("code", code);
                params.put("msg", msg);
                androidx.camera.core.impl.utils.AndroidLog.error("DevModel", params.toString());
            }
        }
    }

    /**
     * Logs at info level rather than error; code is always the string 0, and is_cloud is stored as
     * a Boolean, which prints as true or false in the map's text.
     */
    @Override
    public final void onSuccess() {
        switch (caseIndex) {
            case 0: {
                if (callback != null) {
                    callback.onSuccess();
                }

                HashMap params = buildParams();
                params.put("log_type", "mqtt_dps_end");
                params.put("code", "0");
                params.put("msg", "success");
                params.put("is_cloud", this.isCloud);
                androidx.camera.core.impl.utils.AndroidLog.info("DevModel", params.toString());
                break;
            }
            case 1: {
                if (callback != null) {
                    callback.onSuccess();
                }

                HashMap params = buildParams();
                params.put("log_type", "mqtt_dps_end");
                params.put("code", "0");
                params.put("msg", "success");
                params.put("is_cloud", this.isCloud);
                androidx.camera.core.impl.utils.AndroidLog.info("DevModel", params.toString());
                break;
            }
            case 2: {
                if (callback != null) {
                    callback.onSuccess();
                }

                HashMap params = buildParams();
                params.put("log_type", "mqtt_dps_end");
                params.put("code", "0");
                params.put("msg", "success");
                params.put("is_cloud", this.isCloud);
                androidx.camera.core.impl.utils.AndroidLog.info("DevModel", params.toString());
                break;
            }
            default: {

                if (callback != null) {
                    callback.onSuccess();
                }

                HashMap params = buildParams();
                params.put("log_type", "mqtt_dps_end");
                params.put("code", "0");
                params.put("msg", "success");
                params.put("is_cloud", this.isCloud);
                androidx.camera.core.impl.utils.AndroidLog.info("DevModel", params.toString());
            }
        }
    }

}
