/*
 * Acts the same as ThirdPartyManageClickListener: it builds an Intent for ThirdPartyManageActivity
 * and passes it on.
 */
package com.zenreno.smart.refactor.ui.personal

import android.content.Intent
import android.view.View
import com.google.firebase.crashlytics.internal.common.OooOO0_2
import com.zenreno.smart.activity.ThirdPartyManageActivity

private class ThirdPartyManageClickListener2(
    private val act: PersonalInfoActivity
) : (View) -> Unit {

    override fun invoke(v: View) {
        // The -1 and false arguments are passed unchanged, and the view is ignored.
        OooOO0_2.OooooOO(act, Intent(act, ThirdPartyManageActivity::class.java), -1, false)
    }

}
