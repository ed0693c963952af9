package com.zenreno.smart.activity

import android.app.Activity
import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import app.container.AppContainer
import com.zenreno.smart.R
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.ui.agreement.AgreementSingleActivity

/** The privacy-policy link in a notice (kind 0, its only use): opens the privacy policy (agreement type 2) of the user's region. */
class PrivacyLinkSpan(private val activity: Activity, kind: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        val user = AppContainer.getInstance().session.getUser()
        activity.startActivity(
            Intent(activity, AgreementSingleActivity::class.java)
                .putExtra("Region", Region(dialingCode = user?.countryCode ?: "", domainCode = user?.countryIso ?: ""))
                .putExtra("Title", activity.getString(R.string.privacy_policy_page_title))
                .putExtra("Type", 2)
        )
    }
}
