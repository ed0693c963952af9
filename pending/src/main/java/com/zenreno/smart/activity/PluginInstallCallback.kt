/*
 * Serves DevPluginPackageActivity in two roles: it forwards install progress text to
 * DevPluginPackageActivity.onInstallMessage, and it receives the QR scanner's result. The result's
 * "data" string is parsed into a plugin package and summarised in a confirmation dialog. The
 * dialog's install button hands the package to PluginDialogClickListener with type 0. A blank
 * result or a parse failure only shows a toast.
 */
package com.zenreno.smart.activity

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AlertDialog
import com.zenreno.smart.refactor.debug.PluginDebugManager
import com.zenreno.smart.refactor.debug.PluginDebugPackageManager
import com.zenreno.smart.utils.ToastUtils

class PluginInstallCallback(
    val activity: DevPluginPackageActivity,
) : PluginDebugPackageManager.InstallProgressListener, ActivityResultCallback<Any?> {

    override fun onInstallMessage(s: String) {
        DevPluginPackageActivity.onInstallMessage(activity, s)
    }

    override fun onActivityResult(o: Any?) {
        o as ActivityResult
        // A missing intent or extra becomes an empty string, which the blank check below rejects.
        val result: String = o.data?.getStringExtra("data").orEmpty()
        if (result.isBlank()) {
            ToastUtils.showToast(activity, "扫码未返回内容")
            return
        }
        // Any exception from parsing is caught and its message toasted, with a fixed text when the
        // message is null.
        runCatching {
            PluginDebugManager.parsePackage(result)
        }.onSuccess { pkg ->
            val msg = buildString {
                appendLine("类型：${PluginDebugManager.typeLabel(pkg.type)}")
                // Ordinal 0 lists the product ids parsed from the plugin key, joined by " / ";
                // other types show the key itself.
                when (pkg.type.ordinal) {
                    0 -> {
                        val ids = PluginDebugManager.parseProductIds(pkg.pluginKey)
                        appendLine("productIds：${ids.joinToString(" / ")}")
                    }

                    else -> {
                        appendLine("pluginKey：${pkg.pluginKey}")
                    }
                }
                appendLine("版本：v${pkg.version}")
                appendLine("plugin_level：${pkg.pluginLevel}")
                appendLine("api_level：${pkg.apiLevel}")
                appendLine("下载地址：${pkg.downloadUrl}")
                append("确认后开始下载并安装；若已存在相同版本，将直接复用本地记录。")
            }
            AlertDialog.Builder(activity)
                .setTitle("确认安装调试插件包")
                .setMessage(msg)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton("下载安装", PluginDialogClickListener(activity, pkg, 0))
                .show()
        }.onFailure {
            ToastUtils.showToast(activity, it.message ?: "二维码解析失败")
        }
    }

}
