/*
 * Hosts the profile React screen, backed by ProfilePlugin and the app-wide plugin registry. Before
 * super.onCreate, onCreate builds the delegate's option bundle from the intent's "option_bundle",
 * a colorMode and the logged-in user's uid.
 */
package com.zenreno.smart.refactor.ui.personal

import android.os.Bundle
import androidx.camera.core.OooO_2
import com.zenreno.smart.AppContextHolder
import com.zenreno.smart.activity.BaseReactActivity
import com.zenreno.smart.react.ReactDelegate
import com.zenreno.smart.react.RRCommonReactActivityDelegate
import com.zenreno.smart.refactor.data.repo.plugins.ProfilePlugin
import dagger.hilt.android.AndroidEntryPoint
import di.AppComponentAccessor
import kotlinx.coroutines.runBlocking
import reactdelegate.ReactActivityDelegate

@AndroidEntryPoint
class PersonalCenterReactActivity : BaseReactActivity(6) {

    override fun viewName(): String {
        return "PersonalCenterReactActivity"
    }

    override fun createReactDelegate(): ReactDelegate {
        val plugin = ProfilePlugin
        val app = AppContextHolder.app()
        val pluginRegistry = AppComponentAccessor.fromApplication(app).pluginRegistry()
        return ReactActivityDelegate(this, "ProfilePage", plugin, pluginRegistry, 4)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // If the intent has no extras or no "option_bundle" entry, a new empty Bundle is used.
        var optionBundle = intent.extras?.getBundle("option_bundle") ?: Bundle()
        OooO_2.OooOoO0(resources).let {
            optionBundle.putString("colorMode", if (it) "dark" else "light")
        }
        // runBlocking holds the calling thread, here the one running onCreate, until
        // getLoginResponse returns. A null login response gives uid 0L.
        val uid  = runBlocking {
            val app = AppContextHolder.app()
            AppComponentAccessor.fromApplication(app).userRepository().getLoginResponse()?.uid ?: 0L
        }
        // The uid is stored as a string, so 12345L becomes "12345" and a missing login becomes
        // "0".
        optionBundle.putString("uid", uid.toString())
        // The cast throws for any delegate that is not RRCommonReactActivityDelegate. The option
        // must be set before super.onCreate is called.
        val reactDelegate = currentReactDelegate()
        (reactDelegate as RRCommonReactActivityDelegate).option = optionBundle
        super.onCreate(savedInstanceState)
    }
}
