package com.zenreno.smart.activity

import android.app.Activity
import android.view.View

/** A toolbar's back button: [kind] 8, the feedback history's, goes back as the back key does (edit mode ends first). */
class ToolbarClickListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 8) activity.onBackPressed()
    }
}
