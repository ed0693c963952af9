/*
 * Converts between a stored integer mode and AppCompat's default night mode.
 */
package com.zenreno.smart.activity

import androidx.appcompat.app.AppCompatDelegate
import kotlin.jvm.JvmStatic

enum class DarkMode(val mode: Int) {
    FOLLOW_SYSTEM(-1), DARK_MODE(1), NORMAL_MODE(0);

    /**
     * DARK_MODE (1) maps to AppCompat's night-yes value 2 and NORMAL_MODE (0) to night-no 1.
     * FOLLOW_SYSTEM passes -1 through.
     */
    fun setSystemDarkMode() {
        when(this){
            FOLLOW_SYSTEM ->  AppCompatDelegate.setDefaultNightMode(-1)
            DARK_MODE ->AppCompatDelegate.setDefaultNightMode(2)
            NORMAL_MODE ->AppCompatDelegate.setDefaultNightMode(1)
        }
    }

    companion object {
        @JvmStatic
        fun fromMode(mode: Int): DarkMode = when (mode) {
            0 -> NORMAL_MODE
            1 -> DARK_MODE
            -1 -> FOLLOW_SYSTEM
            else -> DEFAULT
        }

        @JvmStatic val DEFAULT = FOLLOW_SYSTEM

        @JvmStatic
        fun valueOf(mode: Int) = DarkMode.fromMode(mode)
    }
}
