/*
 * Click and result callbacks for three activities, chosen by kind. Kind 0 opens the QR scanner for
 * plugin packages. Kind 1 saves the chosen device picture colour through the device SDK. Any other
 * kind sets a rating flag on HomeActivity. Each branch casts the shared activity field to its own
 * type, so the kind passed to the constructor must match the activity.
 */
package com.zenreno.smart.activity;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import callback.DeviceSettingCallbackWithLoading;

import com.alibaba.fastjson.JSONObject;
import com.zenreno.smart.refactor.ui.qrcode.QRCodeScanActivity;
import com.zenreno.smart.sdk.DeviceManager;
import com.zenreno.smart.sdk.bean.PicUrl;
import com.zenreno.smart.utils.AppPreferences;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActivityClickHandler implements Function1 {
    public final int kind;
    public final BaseActivity activity;

    public ActivityClickHandler(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.activity = baseActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        BaseActivity baseActivity = this.activity;
        switch (kind) {
            case 0:
                View view = (View) obj;
                Class<?> pluginStable = DevPluginPackageActivity.class;
                view.getClass();
                // The scanner is started through filePickerLauncher, so its result is delivered to
                // the callback that launcher was registered with.
                ActivityResultLauncher launcher = ((DevPluginPackageActivity) baseActivity).filePickerLauncher;
                String autoScanPayload = ((DevPluginPackageActivity) baseActivity).getAutoScanPayload();
                Intent intent = new Intent((DevPluginPackageActivity) baseActivity, QRCodeScanActivity.class);
                intent.putExtra("scene", "PluginAllType");
                // Only a non-blank auto-scan payload is sent as mock_scan_result. A null, empty or
                // whitespace-only payload is left out, and the scanner gets no such extra.
                if (autoScanPayload != null && !kotlin.text.StringsKt.isBlank(autoScanPayload)) {
                    intent.putExtra("mock_scan_result", autoScanPayload);
                }
                launcher.launch(intent);
                return Unit.INSTANCE;
            case 1:
                View view2 = (View) obj;
                Class<?> pictureStable = DeviceSelectPictureActivity.class;
                view2.getClass();
                // Nothing happens until a picture is selected (index -1 means none) and the
                // pictures list has been loaded.
                if (((DeviceSelectPictureActivity) baseActivity).selectedIndex == -1) {
                    return Unit.INSTANCE;
                }
                List list = ((DeviceSelectPictureActivity) baseActivity).pictures;
                if (list == null) {
                    return Unit.INSTANCE;
                }
                // The callback gets the clicked view. showLoading runs before the request, so the
                // loading state is already up while the update is in flight.
                DeviceSettingCallbackWithLoading deviceSettingCallbackWithLoading = new DeviceSettingCallbackWithLoading(((DeviceSelectPictureActivity) baseActivity), 29, view2, false);
                ((DeviceSelectPictureActivity) baseActivity).showLoading();
                JSONObject jSONObject = new JSONObject();
                // Only the first colour of the selected picture is sent, wrapped as
                // {"devicePicture": {"color": first colour}}. A picture whose colour list is empty
                // throws IndexOutOfBoundsException here.
                jSONObject.put("color", (Object) ((PicUrl) list.get(((DeviceSelectPictureActivity) baseActivity).selectedIndex)).getColors().get(0));
                JSONObject jSONObject2 = new JSONObject();
                jSONObject2.put("devicePicture", (Object) jSONObject);
                // The same deviceId both looks up the device and names it in the update call.
                DeviceManager.getDevice(((DeviceSelectPictureActivity) baseActivity).deviceId).updateDeviceSetting(((DeviceSelectPictureActivity) baseActivity).deviceId, jSONObject2, deviceSettingCallbackWithLoading);
                return Unit.INSTANCE;
            default:
                Void ignored = (Void) obj;
                // The argument is ignored, and the flag is set to true every time this callback
                // runs.
                AppPreferences.setMiscBoolean((HomeActivity) baseActivity, "google_rate", true);
                return Unit.INSTANCE;
        }
    }
}
