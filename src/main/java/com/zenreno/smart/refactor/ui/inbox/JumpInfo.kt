package com.zenreno.smart.refactor.ui.inbox

import android.app.Activity

/**
 * Target of an inbox message; the action opens it from the given activity.
 */
internal interface JumpInfo {
    /**
     * Return type is nullable, so callers must check for null before invoking the action.
     */
    fun getAction(): ((Activity) -> Unit)?
}
