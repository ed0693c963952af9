/*
 * Settings screen that opens sub-settings pages on click, shows how much cached data the app
 * holds, and clears it on request. In onCreate, a coroutine on the IO dispatcher sums the sizes of
 * the plugin_v2 and plugin directories under filesDir plus cacheDir, then switches to the main
 * thread to show the total. Clearing runs on the same scope: background deletions first, then
 * main-thread cleanup, a zero size label and a toast. onDestroy cancels the scope, and the
 * isActive checks then skip deletions not yet started.
 */
package com.zenreno.smart.activity

import android.content.Intent
import android.os.Bundle
import cache.CacheManager
import com.zenreno.smart.R
import com.zenreno.smart.react.ReactCacheHelper
import com.zenreno.smart.refactor.extensions.setOnSafeClickListener
import com.zenreno.smart.sdk.track.TrackManager
import com.zenreno.smart.utils.appPreferences
import com.zenreno.smart.utils.calculateFileSize
import com.zenreno.smart.utils.clearFileList
import databinding.ActivitySettingsBinding
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.ActivityLauncher
import toast.ToastHelper

/**
 * 设置页面
 */
class SettingsActivity : BaseActivity() {


    /**
     * Every read of binding in this class happens on the main thread, which is why the lazy uses
     * no locking.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        val m = ActivitySettingsBinding.inflate(layoutInflater, null, false)
        m
    }

    /**
     * This scope is not tied to the activity lifecycle, so onDestroy must cancel it to stop size
     * and clear jobs from outliving the screen.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    companion object {
        const val emptyCacheSize = 0

        // Formats a byte count with integer shifts, which truncate. For example, 1536 becomes 1536
        // shr 10 = 1, shown as "1KB", and 3145728 shr 20 = 3, shown as "3MB". It returns early
        // while the activity is finishing, so the label is not updated then.
        private fun updateCacheSize(activity: SettingsActivity, cacheSizeValue: Int) {
            if (activity.isFinishing) return

            val readableCacheSize = when {
                cacheSizeValue < 1024 -> "${cacheSizeValue}B"
                cacheSizeValue < 1024 * 1024 -> "${cacheSizeValue shr 10}KB"
                else -> "${cacheSizeValue shr 20}MB"
            }
            activity.binding.tvClearCache.text = activity.resources.getString(R.string.setting_clear_cache_with_size,  readableCacheSize)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initToolbar()
        setTitle(R.string.setting_all_title)
        initView(null)
        binding.tvAccountSetting.setOnSafeClickListener {
            ActivityLauncher.start(this, ActualPersonalInfoActivity::class.java)
        }

        binding.settingTheme.setOnSafeClickListener {
            ActivityLauncher.start(this, com.zenreno.smart.refactor.ui.settings.ThemeSettingsActivity::class.java)
        }
        binding.tvNotificationSetting.setOnSafeClickListener {
            ActivityLauncher.jump(
                this, Intent(
                    this,
                    NotifySettingCombineActivity::class.java,
                ), false
            )
        }

        binding.tvLanguageSetting.setOnSafeClickListener {
            ActivityLauncher.jump(
                this, Intent(
                    this,
                    LanguageSettingActivity::class.java
                ), false
            )
        }

        binding.tvRoomManage.setOnSafeClickListener {
            ActivityLauncher.start(this, RoomManagementActivity::class.java)
            TrackManager.trackEvent("Setting", "Click_room_management", true)
        }


        binding.tvClearCache.setOnSafeClickListener {
            cleanCache()
        }

        // 计算缓存大小
        scope.launch {
            val cacheSizeOfDevotional = File(filesDir.toString() + "/plugin_v2/").calculateFileSize()
            val cacheSizeOfDevOld = File(filesDir.toString() + "/plugin/").calculateFileSize()
            val cacheSizeOfCache = cacheDir.calculateFileSize()
            // The sum covers the same three locations that cleanCache deletes.
            val cacheSizeTotal = cacheSizeOfDevotional + cacheSizeOfDevOld + cacheSizeOfCache
            // The label is a view, so the update has to happen on the main thread.
            withContext(Dispatchers.Main) {
                updateCacheSize(this@SettingsActivity, cacheSizeTotal)
            }
        }

        binding.tvNetworkSetting.setOnSafeClickListener {
            ActivityLauncher.jump(
                this,
                Intent(
                    this,
                    NetworkSettingActivity::class.java,
                ), false
            )
        }

    }



    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    /**
     * Returns an empty name when the runtime instance is an AgreementActivity, and
     * "SettingsActivity" otherwise.
     */
    override fun viewName(): String {
        return if ((this as Any) !is AgreementActivity) "SettingsActivity" else ""
    }


    private fun cleanCache() {
        val activity=this
        // The clear button stays dimmed at 0.3 until the main-thread block below sets it back to
        // 1.0.
        binding.tvClearCache.alpha=0.3f
        scope.launch {
            CacheManager.getInstance().clearCache()
            // 删除插件目录、RN 调试包和缓存目录
            val newDevotionalFileRoot = File(filesDir.toString() + "/plugin_v2/")
            // Each isActive check skips the remaining deletions once onDestroy has cancelled the
            // scope.
            if (isActive)
                newDevotionalFileRoot.clearFileList(false)

            val oldDevotionalFileRoot = File(filesDir.toString() + "/plugin/")
            if (isActive)
                oldDevotionalFileRoot.clearFileList(true)

            if (isActive) {
                File(newDevotionalFileRoot, "ReactNativeDevBundle.js").clearFileList(true)
                cacheDir.clearFileList(false)
            }
            withContext(Dispatchers.Main) {
                ReactCacheHelper.clear()
                activity.appPreferences.edit().clear().commit()
                // emptyCacheSize is 0, which is below 1024, so the label shows "0B".
                updateCacheSize(activity, emptyCacheSize)
                binding.tvClearCache.alpha=1.0f
                ToastHelper.show(R.string.comm_cache_cleared, activity)
            }
        }
    }

}
