/*
 * Tap handler that opens the account cancellation screen through ActivityLauncher, passing false
 * as its third argument.
 */
package com.zenreno.smart.activity

import android.content.Intent
import android.view.View
import launcher.ActivityLauncher

 class PersonalInfoInitView8(val activity: PersonalInfoActivity) : (View) -> Unit {

     override fun invoke(it: View) {
        ActivityLauncher.start(
            activity,
            Intent(activity, CancelAccountActivity::class.java),
            false
        )
    }


}
