package com.zenreno.smart.react

import android.app.Activity
import android.util.SparseArray

/**
 * The plugin containers on screen that follow the app's night mode. A container registers itself
 * under its id while it shows and removes itself when it goes; DarkModeModule recreates their
 * activities after a colour mode change.
 */
object MainCube {

    interface Container {
        fun getCurrentPackageName(): String?
        fun getCurrentActivity(): Activity?
        fun onNightModeChange()
    }

    @JvmField
    val sReferenceCache = SparseArray<Container>()
}
