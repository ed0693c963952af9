/*
 * Handles the confirm button of the plugin debug dialogs, with payload and type chosen together by
 * whoever builds the listener. Type 0 casts payload to a PluginPackage, shows a preparing message
 * and installs it in a coroutine. Any other type casts it to a PluginDebugEntry and cleans it up.
 * It then rewrites the stored entries without it, clears the preload cache and refreshes the list.
 */
package com.zenreno.smart.activity

import android.content.DialogInterface
import com.zenreno.smart.refactor.debug.PluginDebugEntry
import com.zenreno.smart.refactor.debug.PluginDebugManager
import com.zenreno.smart.refactor.debug.PluginPackage
import com.zenreno.smart.react.PluginPreloadCache
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

class PluginDialogClickListener(
    val activity: DevPluginPackageActivity,
    val payload: Any,
    val type: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        when (type) {
            0 -> {
                activity.showMessage("正在准备下载插件包...")
                val pkg = payload as PluginPackage
                // lifecycleScope cancels the install if the activity is destroyed first.
                activity.lifecycleScope.launch {
                    installDebugPlugin(activity, pkg)
                }
            }

            else -> {
                payload as PluginDebugEntry
                PluginDebugManager.cleanupEntry(activity, payload)
                val type = payload.type
                val entryKey = PluginDebugManager.buildEntryKey(type, payload.pluginKey)
                // Drop every stored entry of the same type and key
                val remaining = PluginDebugManager.loadEntries(activity).filterNot {
                    it.type == type && PluginDebugManager.buildEntryKey(it.type, it.pluginKey) == entryKey
                }
                PluginDebugManager.saveEntries(activity, remaining)
                PluginPreloadCache.clear()
                activity.refreshList()
            }
        }
    }

}
