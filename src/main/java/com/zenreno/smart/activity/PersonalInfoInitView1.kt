/*
 * Click handler that opens the password reset screen for a result, with request code 0, from the
 * presenter's host activity and then applies a transition. It does nothing when that host is null.
 */
package com.zenreno.smart.activity

import android.content.Intent
import android.view.View
import com.zenreno.smart.activity.ResetPasswordFirstActivity as ChangePasswordActivity
import launcher.ActivityLauncher

 class PersonalInfoInitView1(val activity: PersonalInfoActivity) : (View) -> Unit {

     override fun invoke(it: View) {
        with(activity){
            val host = mPresenter.activity
            val intent = Intent(host, ChangePasswordActivity::class.java)
            if (host != null) {
                host.startActivityForResult(intent, 0)
                ActivityLauncher.overrideTransition(host, 0)
            }
        }

    }


}
