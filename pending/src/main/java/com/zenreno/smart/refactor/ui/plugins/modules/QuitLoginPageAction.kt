/*
 * Ends the login page through the listener's auth helper whenever invoked with a View.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import android.view.View

internal class QuitLoginPageAction(
    private val listener: SetUiConfigListener
) : (View) -> Unit {
    override fun invoke(it: View) {
        listener.authHelper.quitLoginPage()
    }
}
