/*
 * Acts as a view callback that ends the app: it clears the fragment's session and ViewFinder
 * caches, then terminates the process.
 */
package com.zenreno.smart.refactor.ui.accounts

import android.view.View
import com.zenreno.internal.common.util.ViewFinder
import kotlin.system.exitProcess

private class ServerSpinnerListener(private val fragment: EntryFragment) : (View?) -> Unit {
    override fun invoke(p: View?) {
        fragment.clearSession()
        ViewFinder.clearCaches()
        android.os.Process.killProcess(android.os.Process.myPid())
        exitProcess(status = 0)
    }
}
