package com.zenreno.smart.activity

import android.os.Bundle
import com.zenreno.smart.react.StoreRnHostManager
import o00O00.OooOOOO_2
import o00O00.Oooo000_2
import o00O00.o000OOo_2
import resource.ResourceUtils
import transition.TransitionUtil

class ProductDetailActivity : OooOOOO_2() {

    var launchOptions: Bundle? = null

    // goes back, then applies transition type 1
    override fun OooOoO0() {
        onBackPressed()
        TransitionUtil.finishWithTransition(this, 1)
    }

    // delegate for the "RNStore" component, served by the store host
    override fun o000Oo00(): Oooo000_2 {
        return object : Oooo000_2(this, "RNStore") {
            override fun OooO00o(): Bundle? {
                // Read on each call, so it reflects launchOptions as it is at that moment.
                return this@ProductDetailActivity.launchOptions
            }

            override fun OooO0O0(): o000OOo_2 {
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
    override fun o000Oo0O(): String {
        return "RNStore"
    }
}
