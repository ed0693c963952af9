/*
 * Click handler that builds an explicit Intent for ThirdPartyManageActivity and passes it to
 * OooOO0_2.OooooOO.
 */
package com.zenreno.smart.refactor.ui.personal

import android.content.Intent
import android.view.View
import com.google.firebase.crashlytics.internal.common.OooOO0_2
import com.zenreno.smart.activity.ThirdPartyManageActivity

private class ThirdPartyManageClickListener(
    private val act: PersonalInfoActivity
) : (View) -> Unit {

    override fun invoke(v: View) {
        // The -1 and false arguments are passed as they stand, and the clicked view is not read.
        OooOO0_2.OooooOO(act, Intent(act, ThirdPartyManageActivity::class.java), -1, false)
    }

}
