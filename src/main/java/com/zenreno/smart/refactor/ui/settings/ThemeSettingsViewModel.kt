/*
 * Holds the theme settings screen state: dark mode and card mode, both starting at -1, plus
 * loading and saved flags. On creation it reads the stored dark mode once and keeps card mode in
 * step with the repository's theme data source. Each save method persists through the repository
 * first, then updates state and sets saved.
 */
package com.zenreno.smart.refactor.ui.settings

import androidx.lifecycle.viewModelScope
import com.zenreno.smart.refactor.data.repo.AppSettingsRepository
import com.zenreno.smart.refactor.ui.BaseEvent
import com.zenreno.smart.refactor.ui.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class ThemeSettingsViewModel @Inject constructor(
    val appSettingsRepository: AppSettingsRepository
) : BaseViewModel<ThemeSettingsState, BaseEvent>(
    ThemeSettingsState(darkMode = -1, cardMode = -1, loading = false, saved = false)
) {

    init {
        val dataStore = appSettingsRepository.themeDataSource
        viewModelScope.launch {
            updateState {
                // Falls back to -1 when the "dark-mode" key is absent.
                val darkMode = appSettingsRepository.preferences.getInt("dark-mode", -1)
                it.copy(darkMode = darkMode)
            }
        }
        // A missing card mode is treated as -1
        dataStore.distinctUntilChanged().onEach { cardMode ->
            val mode = cardMode ?: -1
            // Because of distinctUntilChanged, this runs only when the source emits a value
            // different from the previous one.
            updateState { it.copy(cardMode = mode) }
        }.launchIn(viewModelScope)
    }

    override fun showLoading(show: Boolean) {
        updateState { it.copy(loading = show) }
    }

    fun saveCardMode(mode: Int) {
        viewModelScope.launch {
            // Saved becomes true only after this call returns; if it throws, the state is left
            // unchanged.
            appSettingsRepository.saveHomeCardMode(mode)
            updateState {
                it.copy(saved = true)
            }
        }
    }

    fun saveDarkMode(darkMode: DarkMode) {
        viewModelScope.launch {
            val mMode = darkMode.mode
            appSettingsRepository.saveDarkMode(mMode)
            // Applies the chosen mode after it is stored, and the state records the same int.
            darkMode.setSystemDarkMode()
            updateState {
                it.copy(darkMode = mMode, saved = true)
            }
        }
    }
}
