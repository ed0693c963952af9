package com.zenreno.smart.refactor.ui.settings

import androidx.lifecycle.viewModelScope
import com.zenreno.smart.R
import com.zenreno.smart.react.CacheCleaner
import com.zenreno.smart.refactor.data.repo.cache.CacheRepository
import com.zenreno.smart.refactor.data.repo.plugins.PluginResourceRepository
import com.zenreno.smart.refactor.data.repo.user.MallProfileRepository
import com.zenreno.smart.refactor.data.repo.user.UserInfoRepository
import com.zenreno.smart.refactor.extensions.StringResource
import com.zenreno.smart.refactor.ui.BaseEvent
import com.zenreno.smart.refactor.ui.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val cacheRepository: CacheRepository,
    private val pluginResourceRepository: PluginResourceRepository,
    private val mallProfileRepository: MallProfileRepository,
    private val userInfoRepository: UserInfoRepository,
) : BaseViewModel<SettingsState, SettingsViewModel.UiEvent>(
    initialState = SettingsState(cacheSize = 0L, isLoading = false, isCleaning = false)
) {

    init {
        viewModelScope.launch {
            // If reading the cache size fails, 0 is shown instead of an error.
            val size = cacheRepository.getCacheSize().getOrElse { 0L }
            setState { copy(cacheSize = size, isCleaning = false) }
        }
    }

    // Always clears the loading flag, whatever is passed.
    override fun showLoading(show: Boolean) {
        setState { copy(isLoading = false) }
    }

    fun onCacheCleanClicked() {
        viewModelScope.launch {
            // Both flags are set before any clearing starts.
            setState { copy(isLoading = true, isCleaning = true) }
            // These clears run one after another in this coroutine, so the state reset and toast
            // below happen only after the last one returns.
            cacheRepository.clearCache()
            cacheRepository.clearTempCache()
            cacheRepository.clearAppCache()
            pluginResourceRepository.clearPluginResources()
            userInfoRepository.clearUserInfo()
            mallProfileRepository.clearMallProfile()
            CacheCleaner.clean()
            // A fresh state is built rather than a copy, so size, loading and cleaning all return
            // to 0 and false together.
            setState { SettingsState(cacheSize = 0L, isLoading = false, isCleaning = false) }
            sendEvent(ShowToastEvent(StringResource(R.string.cache_cleared)))
        }
    }

    interface UiEvent : BaseEvent
}
