/*
 * Lets the user either follow the system dark mode (switch on) or pick light or dark from a list,
 * then save that choice. The stored mode is read lazily into originalMode, which also seeds
 * darkMode. refreshState rebuilds darkMode from the switch and the list selection and enables the
 * save icon only when it differs from the stored mode. Saving persists the mode, applies it, opens
 * HomeActivity and leaves this screen.
 */
package com.zenreno.smart.activity

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import com.zenreno.smart.AppContext
import com.zenreno.smart.R
import com.zenreno.smart.refactor.extensions.setSafeClickListener
import com.zenreno.smart.utils.PreferenceUtils
import databinding.DarkModeSettingBinding

class DarkModeSettingActivity : BaseActivity() {

    /**
     * Pending choice. It is overwritten when originalMode is first read and each time refreshState
     * runs.
     */
    private var darkMode = DarkMode.FOLLOW_SYSTEM
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        DarkModeSettingBinding.inflate(layoutInflater)
    }

    // Stored preference; reading it also seeds the current selection.
    private val originalMode by lazy(LazyThreadSafetyMode.NONE) {
        // Reads the "dark-mode" preference and falls back to DarkMode.DEFAULT.mode when none is
        // stored.
        DarkMode.fromMode(PreferenceUtils.get(DarkMode.DEFAULT.mode, "dark-mode", this)).also { darkMode = it }
    }

    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        DarkModeAdapter(
            arrayOf(getString(R.string.settings_display_mode_light), getString(R.string.settings_dark_mode)),
            arrayOf(R.drawable.ic_light, R.drawable.ic_dark)
        ).apply {
            selectListener = DarkModeSelectListener(this@DarkModeSettingActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initToolbar()
        setTitle(R.string.settings_dark_mode)
        setToolbarMenu(null)
        binding.listView.adapter = adapter
        // This is the first read of originalMode, and that read sets darkMode before the next line
        // uses it. The mode number is used directly as a row index, so the light and dark modes
        // must map to rows 0 and 1 in that order.
        if (originalMode != DarkMode.FOLLOW_SYSTEM) {
            adapter.selectedPosition = darkMode.mode
            adapter.notifyDataSetChanged()
        }
        binding.listView.divider = null

        // Switch on means follow the system.
        binding.switchView.isChecked = originalMode == DarkMode.FOLLOW_SYSTEM
        // At this point darkMode matches the stored mode, so the save icon starts out disabled.
        refreshState()
        setOptionsVisible(originalMode == DarkMode.FOLLOW_SYSTEM)
        binding.switchView.setCheckWatcher(SwitchCheckWatcher(this))
        binding.toolbar.apply {
            ivMenu.setImageResource(R.drawable.save_disable)
            ivMenu.setSafeClickListener {
                // Steps run in this order: store the mode, update app state, apply the mode, then
                // open Home and close this screen.
                PreferenceUtils.put(darkMode.mode, "dark-mode", this@DarkModeSettingActivity)
                AppContext.updateDarkMode()
                darkMode.setSystemDarkMode()
                val home = Intent(this@DarkModeSettingActivity, HomeActivity::class.java)
                startActivity(home)
                onBackPressed()
            }
        }
    }

    // The save button is only enabled when the choice differs from the stored one.
    fun refreshState() {
        darkMode = if (binding.switchView.isChecked) DarkMode.FOLLOW_SYSTEM else DarkMode.fromMode(adapter.selectedPosition)
        if (darkMode != originalMode) {
            binding.toolbar.ivMenu.isEnabled = true
            binding.toolbar.ivMenu.alpha = 1.0f
        } else {
            binding.toolbar.ivMenu.isEnabled = false
            binding.toolbar.ivMenu.alpha = 0.3f
        }
    }

    /**
     * A true value hides the list, which is the follow-system case. Showing the list preselects
     * the row that matches the current UI mode: night yes gives row 1 (dark), anything else gives
     * row 0 (light).
     */
    fun setOptionsVisible(isHidden: Boolean) {
        if (isHidden) {
            binding.sectionTitle.visibility = View.GONE
            binding.listView.visibility = View.GONE
        } else {
            binding.sectionTitle.visibility = View.VISIBLE
            binding.listView.visibility = View.VISIBLE
            // The mask keeps only the night bits of uiMode so they can be compared.
            val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            val isNightMode = currentNightMode == Configuration.UI_MODE_NIGHT_YES
            if (isNightMode) {
                adapter.selectedPosition = 1
                adapter.notifyDataSetChanged()
            } else {
                adapter.selectedPosition = 0
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun viewName() = if ((this as Any) !is AgreementActivity) "DarkModeSettingActivity" else ""

    companion object {
        /**
         * Row 0, which is the light row in this screen's list.
         */
        const val DEFAULT_SELECTION = 0
    }
}
