/*
 * Extends the personal info screen: once the base setup runs, it shows the header's right view and
 * the secondary user layout. Tapping the header view opens third-party account management and
 * records a click event.
 */
package com.zenreno.smart.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.zenreno.smart.R
import com.zenreno.smart.refactor.extensions.onClick
import com.zenreno.smart.activity.GeneralUtils as TrackManager
import launcher.ActivityLauncher

class ActualPersonalInfoActivity : PersonalInfoActivity() {

    /**
     * 入口函数
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Using a nullable view type with ?.run skips the block when the layout lacks this view.
        findViewById<View?>(R.id.right_header)?.run {
            this.visibility = View.VISIBLE
            this.onClick {
                ActivityLauncher.start(
                    this@ActualPersonalInfoActivity,
                    Intent(this@ActualPersonalInfoActivity, ThirdPartyManageActivity::class.java),
                    false
                )
                TrackManager.trackEvent("MyProfile", "Click_third_account", true)
            }
        }
        findViewById<View?>(R.id.secondary_user_layout)?.run {
            this.visibility = View.VISIBLE
        }
    }


    companion object {
        const val REQUEST_CODE = 0
    }


}
