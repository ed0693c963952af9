/*
 * Shows a placeholder screen with a toolbar, a configured status bar and a title saying that no
 * activity is available.
 */
package com.zenreno.smart.activity

import android.os.Bundle
import com.zenreno.smart.R

class NoActivityActivity : BaseActivity2() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_no_activity)
        initToolbar()
        initStatusBar()
        setTitle(R.string.no_data_screen_no_available_activity)
    }

    override fun viewName(): String {
        return if ((this as Any) !is AgreementActivity) "NoActivityActivity" else ""
    }
}
