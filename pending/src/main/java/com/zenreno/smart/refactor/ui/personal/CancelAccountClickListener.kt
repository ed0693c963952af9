/*
 * Click handler that builds an explicit Intent for CancelAccountActivity, with the personal info
 * activity as context, and hands it to OooOO0_2.OooooOO.
 */
package com.zenreno.smart.refactor.ui.personal

import android.content.Intent
import android.view.View
import com.google.firebase.crashlytics.internal.common.OooOO0_2
import com.zenreno.smart.activity.CancelAccountActivity

private class CancelAccountClickListener(
    private val act: PersonalInfoActivity
) : (View) -> Unit {

    override fun invoke(v: View) {
        val intent = Intent(act, CancelAccountActivity::class.java)
        // The -1 and false arguments are passed as they stand, and the clicked view is not read.
        OooOO0_2.OooooOO(act, intent, -1, false)
    }

}
