package com.zenreno.smart.activity

import android.os.Bundle
import com.zenreno.smart.react.StoreRnHostManager
import o00O00.ReactPageActivity
import o00O00.ReactPageDelegate
import o00O00.ReactPageHost
import resource.ResourceUtils
import transition.TransitionUtil

class ProductDetailActivity : ReactPageActivity() {

    var launchOptions: Bundle? = null

    // goes back, then applies transition type 1
    override fun onDefaultBackPressed() {
        onBackPressed()
        TransitionUtil.finishWithTransition(this, 1)
    }

    // delegate for the "RNStore" component, served by the store host
    override fun pageDelegate(): ReactPageDelegate {
        return object : ReactPageDelegate(this, "RNStore") {
            override fun pageLaunchOptions(): Bundle? {
                // Read on each call, so it reflects launchOptions as it is at that moment.
                return this@ProductDetailActivity.launchOptions
            }

            override fun pageHost(): ReactPageHost {
                return StoreRnHostManager.storeHost.value
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so it is already in place when the base class runs; null when
        // the intent has no such extra.
        launchOptions = intent.getBundleExtra("arg_launch_options")
        super.onCreate(savedInstanceState)
        // status bar color from a theme attribute, 0 when it is not set
        window.statusBarColor = ResourceUtils.getColor(this, 2130969828, 0)
    }

    // main component name
    override fun pageComponentName(): String {
        return "RNStore"
    }
}
