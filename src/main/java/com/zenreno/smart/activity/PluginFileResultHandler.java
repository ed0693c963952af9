/*
 * Receives the QR scanner's result, parses it into a plugin payload and asks the user to confirm
 * the install. It also relays install progress messages to the activity's progress dialog. A blank
 * result toasts that the scan returned nothing, and a parse failure toasts the error message. A
 * valid payload produces a dialog listing type, key or product ids, version, levels and download
 * URL, whose confirm button passes the payload to PluginDialogClickListener type 0.
 */
package com.zenreno.smart.activity;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;

import com.zenreno.smart.refactor.debug.PluginDebugPackageManager;
import com.zenreno.smart.refactor.debug.PluginDebugQrPayload;
import com.zenreno.smart.utils.ToastUtil;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class PluginFileResultHandler implements PluginDebugPackageManager.InstallProgressListener, ActivityResultCallback<ActivityResult> {

    public final DevPluginPackageActivity activity;

    public PluginFileResultHandler(DevPluginPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessage(String message) {
        activity.showProgressDialog(message);
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        DevPluginPackageActivity activity = this.activity;
        Intent data = result.getData();
        // A missing intent or extra becomes the empty string, so the single blank check below
        // covers null, empty and whitespace results alike.
        String data2 = data != null ? data.getStringExtra("data") : null;
        if (data2 == null) {
            data2 = "";
        }
        if (!StringsKt.isBlank(data2)) {
            PluginDebugQrPayload payload = null;
            Throwable error = null;
            // Any Throwable from parsing is caught and kept instead of propagating, so a malformed
            // code ends in a toast rather than a crash.
            try {
                payload = PluginDebugPackageManager.INSTANCE.parseQrPayload(data2);
            } catch (Throwable th) {
                error = th;
            }
            if (error == null) {
                StringBuilder builder = new StringBuilder();
                builder.append("类型：".concat(PluginDebugPackageManager.INSTANCE.typeLabel(payload.getPluginType())));
                builder.append('\n');
                // Device keys go through splitKeyList and are rejoined with " / ", using an empty
                // prefix and suffix and a limit of -1, which means no truncation. Other plugin
                // types show the key unchanged.
                switch (payload.getPluginType()) {
                    case DEVICE -> {
                        builder.append("productIds：".concat(CollectionsKt.joinToString(
                                PluginDebugPackageManager.INSTANCE.splitKeyList(payload.getPluginKey()), " / ", "", "", -1, "...", null)));
                        builder.append('\n');
                    }
                    default -> {
                        builder.append("pluginKey：".concat(payload.getPluginKey()));
                        builder.append('\n');
                    }
                }
                new AlertDialog.Builder(activity)
                        .setTitle("确认安装调试插件包")
                        .setMessage(builder
                        .append("版本：v" + payload.getVersion()).append('\n')
                        .append("plugin_level：" + payload.getPluginLevel()).append('\n')
                        .append("api_level：" + payload.getApiLevel()).append('\n')
                        .append("下载地址：".concat(payload.getUrlAndroidMain()))
                        .append("\n确认后开始下载并安装；若已存在相同版本，将直接复用本地记录。").toString())
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton("下载安装", new PluginDialogClickListener(activity, payload, 0))
                        .show();
            } else {
                String message = error.getMessage();
                // An exception without a message falls back to a fixed parse-failure text, so the
                // toast is never empty.
                if (message == null) {
                    message = "二维码解析失败";
                }
                ToastUtil.showLongToast(activity, message);
            }
            return;
        }
        ToastUtil.showLongToast(activity, "扫码未返回内容");
    }
}
