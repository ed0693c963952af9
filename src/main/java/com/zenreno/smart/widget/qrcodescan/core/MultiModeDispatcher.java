/*
 * Routes callbacks from several sources by the mode given at construction, reading the untyped
 * primary and secondary fields as whatever that mode needs. As a Retrofit callback, mode 18 turns
 * raw results into IoTApiException failures or unwrapped successes for a WrappedCall, and other
 * modes do the same for MallApiReturn bodies. As a Business listener, mode 21 feeds a
 * LogPreUrlCallback and other modes a SignUserAgreementCallback. The camera helpers read primary
 * as a Context, and chooseOptimalPreviewSize stores a Point in secondary that
 * configureCameraPreview reads, so it must run first.
 */
package com.zenreno.smart.widget.qrcodescan.core;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.network.AgreementLoader;
import app.network.ApiBase;

import com.zenreno.internal.common.network.exception.AuthException;
import com.zenreno.internal.common.network.retrofit.IoTApiError;
import com.zenreno.internal.common.network.retrofit.IoTApiErrorType;
import com.zenreno.internal.common.network.retrofit.IoTApiException;
import com.zenreno.sdk.bean.IoTApiPaged;
import com.zenreno.sdk.bean.IoTApiUni;
import com.zenreno.smart.ActivityDisplayUtil;
import com.zenreno.smart.react.SignUserAgreementCallback;
import com.zenreno.smart.sdk.bean.MallApiReturn;
import com.zenreno.smart.sdk.network.BizResponse;
import com.zenreno.smart.sdk.network.Business;
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiErrorType;
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException;

import app.iot.retrofit.WrappedCall;

import java.io.IOException;
import java.util.List;

import kotlin.Unit;

import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;

import app.upload.LogPreUrlCallback;

import app.gms.util.MathImageUtils;

public final class MultiModeDispatcher implements Callback, ViewBinding, Business.ResultListener {
    /**
     * Selects the branch every switch takes; it is final, so one instance keeps one role for its
     * whole life.
     */
    public final int mode;
    /**
     * Per mode this is a callback, a WrappedCall, a Context or the binding's root layout.
     */
    public Object primary;
    /**
     * Per mode this is a WrappedCall, a Callback or an AgreementLoader, and after
     * chooseOptimalPreviewSize the chosen preview size as a Point.
     */
    public Object secondary;

    /**
     * The boolean argument is not read.
     */
    public MultiModeDispatcher(Object first, int mode, Object second, boolean unused) {
        this.mode = mode;
        this.primary = first;
        this.secondary = second;
    }

    /**
     * Enabling prefers "torch" over "on"; if no wanted mode is supported, or the list is null, the
     * flash mode is left as it was, but the parameters are still written back to the camera.
     */
    public static void setTorchEnabled(boolean enabled, Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        String flashMode = null;
        if (enabled) {
            List<String> supportedFlashModes = parameters.getSupportedFlashModes();
            for (String candidate : new String[]{"torch", "on"}) {
                if (supportedFlashModes != null && supportedFlashModes.contains(candidate)) {
                    flashMode = candidate;
                    break;
                }
            }
        } else {
            List<String> supportedFlashModes = parameters.getSupportedFlashModes();
            for (String candidate : new String[]{"off"}) {
                if (supportedFlashModes != null && supportedFlashModes.contains(candidate)) {
                    flashMode = candidate;
                    break;
                }
            }
        }
        if (flashMode != null) {
            parameters.setFlashMode(flashMode);
        }
        camera.setParameters(parameters);
    }

    @Override
    public void onError(BizResponse bizResponse, String str) {
        // Both branches report code and message to the callback first, then pass the code to
        // ApiBase.handleAuthError; the getClass call throws NullPointerException if secondary is
        // null.
        switch (this.mode) {
            case 21:
                ((LogPreUrlCallback) this.primary).onError2(bizResponse.getCode(), bizResponse.getMsg());
                int errorCode = bizResponse.getCode();
                ((AgreementLoader) this.secondary).getClass();
                ApiBase.handleAuthError(errorCode);
                return;
            default:
                ((SignUserAgreementCallback) this.primary).onError2(bizResponse.getCode(), bizResponse.getMsg());
                int otherErrorCode = bizResponse.getCode();
                ((AgreementLoader) this.secondary).getClass();
                ApiBase.handleAuthError(otherErrorCode);
                return;
        }
    }

    @Override
    public void onSuccess(BizResponse bizResponse, Object obj, String str) {
        // Mode 21 casts the payload to String, so that mode expects a String result; other modes
        // drop the payload.
        switch (this.mode) {
            case 21:
                ((LogPreUrlCallback) this.primary).onSuccess((String) obj);
                return;
            default:
                ((SignUserAgreementCallback) this.primary).onSuccess();
                return;
        }
    }

    @Override
    public void onFailure(Call call, Throwable th) {
        switch (this.mode) {
            case 18:
                // Here primary is the WrappedCall the caller holds and secondary the caller's
                // Callback, so failures are reported against the wrapper rather than the raw call.
                Callback iotCallback = (Callback) this.secondary;
                // The getClass calls throw NullPointerException early if call or th is null.
                call.getClass();
                th.getClass();
                WrappedCall iotCall = (WrappedCall) this.primary;
                androidx.camera.core.impl.utils.AndroidLog.error("IoTNetworkResponseCall", String.valueOf(th));
                String url = call.request().url().toString();
                // IOException maps to NETWORK; AuthException first runs auth handling with fixed
                // error codes and then reports AUTH; anything else is UNKNOWN.
                if (th instanceof IOException) {
                    iotCallback.onFailure(iotCall, new IoTApiException(IoTApiErrorType.NETWORK, "", null, th));
                } else if (th instanceof AuthException) {
                    WrappedCall.handleAuthError(new IoTApiError("auth.err", "auth.err.no.auth.info"), url);
                    iotCallback.onFailure(iotCall, new IoTApiException(IoTApiErrorType.AUTH, "", null, th));
                } else {
                    iotCallback.onFailure(iotCall, new IoTApiException(IoTApiErrorType.UNKNOWN, "", null, th));
                }
                return;
            default:
                // The roles are swapped compared with mode 18: secondary is the WrappedCall and
                // primary the Callback.
                WrappedCall mallCall = (WrappedCall) this.secondary;
                call.getClass();
                th.getClass();
                Callback mallCallback = (Callback) this.primary;
                // Network errors carry code 0 and no cause; any other throwable carries code 1000
                // and is kept as the cause.
                if (th instanceof IOException) {
                    mallCallback.onFailure(mallCall, new ApiException(ApiErrorType.NETWORK, 0, null, null));
                } else {
                    mallCallback.onFailure(mallCall, new ApiException(ApiErrorType.UNKNOWN, 1000, null, th));
                }
                return;
        }
    }

    @Override
    public void onResponse(Call call, retrofit2.Response result) {
        switch (this.mode) {
            case 18:
                Callback iotCallback = (Callback) this.secondary;
                WrappedCall iotCall = (WrappedCall) this.primary;
                call.getClass();
                String url = call.request().url().toString();
                Object iotBody = result.body();
                Response iotResponse = result.raw();
                // A 2xx body is unwrapped: body-only calls get the whole body, IoTApiUni gives
                // getResult or Unit when the declared type is Unit, and IoTApiPaged is passed as
                // is; a body of another type reaches neither callback.
                if (iotResponse.isSuccessful()) {
                    if (iotBody != null) {
                        if (iotCall.isBodyOnly) {
                            iotCallback.onResponse(iotCall, retrofit2.Response.success(iotBody));
                        } else if (iotBody instanceof IoTApiUni) {
                            iotCallback.onResponse(iotCall, iotCall.responseType.equals(Unit.class) ? retrofit2.Response.success(Unit.INSTANCE) : retrofit2.Response.success(((IoTApiUni) iotBody).getResult()));
                        } else if (iotBody instanceof IoTApiPaged) {
                            iotCallback.onResponse(iotCall, retrofit2.Response.success(iotBody));
                        }
                    } else {
                        // A successful status with a null body is reported as an unknown failure.
                        iotCallback.onFailure(iotCall, new IoTApiException(IoTApiErrorType.UNKNOWN, "", null, null));
                    }
                    return;
                }
                androidx.camera.core.impl.utils.AndroidLog.warn("IoTNetworkResponseCall", "HTTP status code: " + iotResponse.code());
                // For a non-2xx status the error body is parsed as IoTApiError JSON; without a
                // parsed error the HTTP status becomes the code for auth handling, e.g. 401 gives
                // an IoTApiError with code "401" and an empty message.
                int code = iotResponse.code();
                ResponseBody errorBody = result.errorBody();
                IoTApiError apiError = null;
                if (errorBody != null) {
                    try {
                        // string() consumes the body, so the text is kept once for both the parse
                        // and the log.
                        String bodyText = errorBody.string();
                        try {
                            apiError = (IoTApiError) new com.google.gson.Gson().fromJson(bodyText, IoTApiError.class);
                        } catch (Exception ignored) {
                            // An unparsable error body is reported as an unknown error below.
                        }
                        androidx.camera.core.impl.utils.AndroidLog.warn("IoTNetworkResponseCall", "code " + code + " body: " + bodyText);
                    } catch (IOException ignored) {
                        // The error body could not be read; fall through with no parsed error.
                    }
                }
                if (apiError != null) {
                    WrappedCall.handleAuthError(apiError, url);
                    iotCallback.onFailure(iotCall, new IoTApiException(IoTApiErrorType.API, apiError.getCode(), apiError.getMsg(), null));
                } else {
                    WrappedCall.handleAuthError(new IoTApiError(String.valueOf(code), ""), url);
                    iotCallback.onFailure(iotCall, new IoTApiException(IoTApiErrorType.UNKNOWN, "", null, null));
                }
                return;
            default:
                Callback callback = (Callback) this.primary;
                WrappedCall wrappedCall = (WrappedCall) this.secondary;
                call.getClass();
                Object body = result.body();
                Response response = result.raw();
                if (response.isSuccessful()) {
                    // A non-zero errorCode inside a 2xx MallApiReturn is an API failure; zero
                    // delivers the whole body, Unit or getData depending on the wrapper's
                    // isBodyOnly and responseType.
                    if (body != null && (body instanceof MallApiReturn)) {
                        MallApiReturn mallApiReturn = (MallApiReturn) body;
                        if (mallApiReturn.getErrorCode() != 0) {
                            callback.onFailure(wrappedCall, new ApiException(ApiErrorType.API, mallApiReturn.getErrorCode(), mallApiReturn.getErrorMsg(), null));
                            return;
                        }
                        if (wrappedCall.isBodyOnly) {
                            callback.onResponse(wrappedCall, retrofit2.Response.success(body));
                            return;
                        } else if (wrappedCall.responseType.equals(Unit.class)) {
                            callback.onResponse(wrappedCall, retrofit2.Response.success(Unit.INSTANCE));
                            return;
                        } else {
                            callback.onResponse(wrappedCall, retrofit2.Response.success(mallApiReturn.getData()));
                            return;
                        }
                    }
                    // Reached when the body is null or not a MallApiReturn.
                    callback.onFailure(wrappedCall, new ApiException(ApiErrorType.UNKNOWN, 0, null, null));
                    return;
                }
                androidx.camera.core.impl.utils.AndroidLog.warn("MallNetworkResponseCall", "HTTP status code is " + response.code());
                // The HTTP status and message become the error, e.g. a 500 gives ApiException(API,
                // 500, message).
                callback.onFailure(wrappedCall, new ApiException(ApiErrorType.API, response.code(), response.message(), null));
                return;
        }
    }

    /**
     * Matches on aspect ratio width/height, inverted in portrait, and compares candidate heights
     * with the width in portrait or the height otherwise. E.g. 1080x1920 in portrait gives ratio
     * about 1.78 and target side 1080, so 1920x1080 (ratio gap 0, height gap 0) beats 1280x720
     * (height gap 360).
     */
    public void chooseOptimalPreviewSize(Camera camera, int width, int height) {
        Point point = new Point();
        point.x = width;
        point.y = height;
        List<Camera.Size> supportedPreviewSizes = camera.getParameters().getSupportedPreviewSizes();
        int targetWidth = point.x;
        int targetHeight = point.y;
        double widthValue = targetWidth;
        double heightValue = targetHeight;
        double targetRatio = widthValue / heightValue;
        if (MathImageUtils.isPortrait(ActivityDisplayUtil.getCurrentHost())) {
            targetRatio = heightValue / widthValue;
        }
        int targetSide;
        if (MathImageUtils.isPortrait(ActivityDisplayUtil.getCurrentHost())) {
            targetSide = targetWidth;
        } else {
            targetSide = targetHeight;
        }
        Camera.Size size = null;
        double minDiff = Double.MAX_VALUE;
        for (Camera.Size candidate : supportedPreviewSizes) {
            // A candidate must be within 0.2 of the target ratio; among those the smallest height
            // gap wins, and the strict comparison keeps the earlier size on ties.
            if (Math.abs(((double) candidate.width / candidate.height) - targetRatio) <= 0.2d && Math.abs(candidate.height - targetSide) < minDiff) {
                size = candidate;
                minDiff = Math.abs(candidate.height - targetSide);
            }
        }
        // No size matches the aspect ratio: fall back to the closest height.
        if (size == null) {
            // Resets the gap so the fallback pass ignores the ratio filter entirely.
            minDiff = Double.MAX_VALUE;
            for (Camera.Size candidate : supportedPreviewSizes) {
                if (Math.abs(candidate.height - targetSide) < minDiff) {
                    size = candidate;
                    minDiff = Math.abs(candidate.height - targetSide);
                }
            }
        }
        StringBuilder builder = androidx.camera.camera2.internal.OooOO0O_2.OooOo00(targetWidth, targetHeight, "getOptimalSize: w = ", "h = ", "optimalSize = [");
        builder.append(size.width);
        builder.append(",");
        builder.append(size.height);
        builder.append("]");
        Log.d("QRCODE_SCAN", builder.toString());
        // Kept for configureCameraPreview, which reads secondary back as this Point.
        this.secondary = new Point(size.width, size.height);
    }

    public void configureCameraPreview(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        Point point = (Point) this.secondary;
        parameters.setPreviewSize(point.x, point.y);
        int[] bestRange = null;
        // Camera fps ranges are in thousandths of a frame per second, so this targets 60 fps. E.g.
        // [15000,30000] scores 45000+30000=75000 and [30000,60000] scores 30000+0=30000, so the
        // latter wins.
        int targetFps = (int) 60000.0f;
        int bestDistance = Integer.MAX_VALUE;
        // Pick the supported fps range closest to the target on both ends.
        for (int[] range : camera.getParameters().getSupportedPreviewFpsRange()) {
            int lowDiff = targetFps - range[0];
            int highDiff = targetFps - range[1];
            int distance = Math.abs(highDiff) + Math.abs(lowDiff);
            if (distance < bestDistance) {
                bestRange = range;
                bestDistance = distance;
            }
        }
        if (bestRange != null) {
            parameters.setPreviewFpsRange(bestRange[0], bestRange[1]);
        }
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        // The orientation is read from camera id 0, not from the camera passed in.
        Camera.getCameraInfo(0, cameraInfo);
        WindowManager windowManager = (WindowManager) ((Context) this.primary).getSystemService("window");
        int degrees = 0;
        if (windowManager != null) {
            // Display rotation values 1, 2 and 3 mean 90, 180 and 270 degrees; 0, or no window
            // service, leaves 0.
            int rotation = windowManager.getDefaultDisplay().getRotation();
            if (rotation == 1) {
                degrees = 90;
            } else if (rotation == 2) {
                degrees = 180;
            } else if (rotation == 3) {
                degrees = 270;
            }
            // Front cameras are mirrored, so their orientation is compensated the other way.
            if (cameraInfo.facing == 1) {
                // E.g. a front camera with orientation 270 at rotation 0 gives (360 - 270) % 360 =
                // 90.
                degrees = (360 - (cameraInfo.orientation + degrees) % 360) % 360;
            } else {
                // E.g. a back camera with orientation 90 at display rotation 90 gives (90 - 90 +
                // 360) % 360 = 0.
                degrees = (cameraInfo.orientation - degrees + 360) % 360;
            }
        }
        camera.setDisplayOrientation(degrees);
        // Preview size and fps range are written to the camera only here, after the display
        // orientation is set.
        camera.setParameters(parameters);
    }

    @Override
    public View getRoot() {
        // Mode 19 expects primary to be a ConstraintLayout and other modes a LinearLayout; a
        // mismatched type throws ClassCastException.
        switch (this.mode) {
            case 19:
                return (ConstraintLayout) this.primary;
            default:
                return (LinearLayout) this.primary;
        }
    }

    /**
     * Leaves primary and secondary null; the boolean argument is not read.
     */
    public MultiModeDispatcher(int mode, boolean unused) {
        this.mode = mode;
    }

    /**
     * Arguments come in the order second, then first, unlike the four-argument constructor.
     */
    public MultiModeDispatcher(int mode, Object second, Object first) {
        this.mode = mode;
        this.secondary = second;
        this.primary = first;
    }

}
