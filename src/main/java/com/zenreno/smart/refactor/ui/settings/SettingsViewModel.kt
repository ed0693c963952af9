package com.zenreno.smart.refactor.ui.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenreno.smart.refactor.data.repo.AppSettingsRepository
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.utils.AppUiUtils

/**
 * The home screen's settings model: darkModeEvent tells whether the pages are drawn dark, from the
 * stored "dark-mode" choice (following the system while it is FOLLOW_SYSTEM).
 */
class SettingsViewModel(private val settingsRepository: AppSettingsRepository) : ViewModel() {

    private val darkMode = MutableLiveData(isDarkMode())

    val darkModeEvent: LiveData<Boolean> get() = darkMode

    private fun isDarkMode(): Boolean {
        val context = settingsRepository.context
        val mode = AppPreferences.getImportantInt(context, DarkMode.DEFAULT.mode, "dark-mode")
        return mode == DarkMode.FOLLOW_SYSTEM.mode && AppUiUtils.isNightModeContext(context) ||
            mode == DarkMode.DARK_MODE.mode
    }
}
