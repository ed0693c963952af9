package com.zenreno.smart.refactor.usecase

import android.app.Activity
import androidx.fragment.app.FragmentActivity

/**
 * Provides the function that performs a jump.
 */
interface JumpInfo {
    /**
     * Returns an untyped function; callers must know its parameter and result types.
     */
    val jumpHandler: Function1<FragmentActivity, Unit>

    // The names the plugin bridge runs the jump by.
    val action: (Activity) -> Unit get() = { handler(it) }

    fun handler(activity: Activity) = jumpHandler(activity as FragmentActivity)
}
