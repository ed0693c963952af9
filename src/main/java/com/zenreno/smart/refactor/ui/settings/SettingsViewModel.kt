/*
 * Keeps the settings screen's state, which is the cache size plus loading and cleaning flags, and
 * also reports whether pages are drawn dark. Creating the view model launches a cache-size lookup.
 * A clean request clears caches, plugin files, user info and profile one after another, then
 * resets the state and sends a toast event. The dark-mode value is read from preferences once,
 * when the view model is built.
 */
package com.zenreno.smart.refactor.ui.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenreno.smart.R
import com.zenreno.smart.react.CacheCleaner
import com.zenreno.smart.refactor.data.repo.AppSettingsRepository
import com.zenreno.smart.refactor.data.repo.cache.CacheRepository
import com.zenreno.smart.refactor.data.repo.plugins.PluginResourceRepository
import com.zenreno.smart.refactor.data.repo.user.MallProfileRepository
import com.zenreno.smart.refactor.data.repo.user.UserInfoRepository
import com.zenreno.smart.refactor.extensions.StringResource
import com.zenreno.smart.refactor.ui.BaseEvent
import com.zenreno.smart.refactor.ui.BaseViewModel
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.utils.AppUiUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val cacheRepository: CacheRepository,
    private val pluginResourceRepository: PluginResourceRepository,
    private val mallProfileRepository: MallProfileRepository,
    private val userInfoRepository: UserInfoRepository,
    private val settingsRepository: AppSettingsRepository,
) : BaseViewModel<SettingsState, SettingsViewModel.UiEvent>(
    initialState = SettingsState(cacheSize = 0L, isLoading = false, isCleaning = false)
) {

    init {
        viewModelScope.launch {
            // A failed lookup leaves the shown size at 0.
            val size = cacheRepository.getCacheSize().getOrElse { 0L }
            setState { copy(cacheSize = size, isCleaning = false) }
        }
    }

    /**
     * Only isLoading changes; cacheSize and isCleaning keep their values.
     */
    override fun showLoading(show: Boolean) {
        setState { copy(isLoading = show) }
    }

    fun onCacheCleanClicked() {
        viewModelScope.launch {
            // Both flags stay on through every clearing step below until the reset.
            setState { copy(isLoading = true, isCleaning = true) }
            cacheRepository.clearCache()
            cacheRepository.clearTempCache()
            cacheRepository.clearAppCache()
            pluginResourceRepository.cleanPluginFiles()
            userInfoRepository.clearUserInfo()
            mallProfileRepository.clearProfile()
            CacheCleaner.clean()
            // Builds a fresh state, so cacheSize drops to 0 along with both flags.
            setState { SettingsState(cacheSize = 0L, isLoading = false, isCleaning = false) }
            sendEvent(ShowToastEvent(StringResource(R.string.cache_cleared)))
        }
    }

    interface UiEvent : BaseEvent

    // The home screen's part: whether the pages are drawn dark, from the stored "dark-mode" choice
    // (following the system while it is FOLLOW_SYSTEM).
    private val darkMode = MutableLiveData(isDarkMode())

    /**
     * Read-only view; the shown code sets its value only at construction.
     */
    val darkModeEvent: LiveData<Boolean> get() = darkMode

    private fun isDarkMode(): Boolean {
        val context = settingsRepository.context
        // Looks up the stored "dark-mode" int, with DEFAULT's mode also passed.
        val mode = AppPreferences.getImportantInt(context, DarkMode.DEFAULT.mode, "dark-mode")
        // && binds before ||, so FOLLOW_SYSTEM in a day context gives false and a stored DARK_MODE
        // gives true.
        return mode == DarkMode.FOLLOW_SYSTEM.mode && AppUiUtils.isNightModeContext(context) ||
            mode == DarkMode.DARK_MODE.mode
    }
}
