/*
 * Hosts the inner-feedback React screen. Its delegate pairs InnerFeedbackPlugin with the app-wide
 * plugin registry under the name "INNER_FEEDBACK".
 */
package com.zenreno.smart.refactor.ui.personal

import android.os.Bundle
import com.zenreno.smart.AppContextHolder
import com.zenreno.smart.activity.BaseReactActivity
import com.zenreno.smart.react.ReactDelegate
import com.zenreno.smart.refactor.data.repo.plugins.InnerFeedbackPlugin
import dagger.hilt.android.AndroidEntryPoint
import di.AppComponentAccessor
import reactdelegate.ReactActivityDelegate

@AndroidEntryPoint
class InnerFeedbackReactActivity : BaseReactActivity(5) {

    override fun viewName(): String {
        return "InnerFeedbackReactActivity"
    }

    override fun createReactDelegate(): ReactDelegate {
        val plugin = InnerFeedbackPlugin
        val app = AppContextHolder.app()
        val pluginRegistry = AppComponentAccessor.fromApplication(app).pluginRegistry()
        return ReactActivityDelegate(this, "INNER_FEEDBACK", plugin, pluginRegistry, 3)
    }

    /**
     * This onCreate only defers to the base class. Unlike the network-config and profile
     * activities, it sets no option bundle, so no colorMode is passed to the screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
