package com.zenreno.smart.refactor.ui.settings

import androidx.appcompat.app.AppCompatDelegate

/**
 * mode is the stored int form; valueOf(Int) maps it back.
 */
enum class DarkMode(val mode: Int) {
    FOLLOW_SYSTEM(-1),
    NORMAL_MODE(0),
    DARK_MODE(1);

    fun setSystemDarkMode(){
        when(this){
            FOLLOW_SYSTEM -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            DARK_MODE -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            NORMAL_MODE -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
    }

    companion object {
        @JvmStatic
        val DEFAULT = FOLLOW_SYSTEM

        @JvmStatic
        fun valueOf(mode: Int) = when (mode) {
            -1 -> FOLLOW_SYSTEM
            0 -> NORMAL_MODE
            1 -> DARK_MODE
            else -> DEFAULT
        }

        /** The mode of a row of the theme screen's list after its first row (following the system) as -1: by its int. */
        @JvmStatic
        fun modeAt(index: Int) = valueOf(index)
    }
}
