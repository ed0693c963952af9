package com.zenreno.smart.activity

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import com.zenreno.smart.R
import com.zenreno.smart.refactor.ui.agreement.AgreementSingleActivity
import com.zenreno.smart.utils.DialogUtil

/**
 * The about screen's rows (kind): 0 and 1 the automatic update (the screen sets 1 last, so it is the one that
 * stays), 2 the privacy policy, 3 the update check, 4 the user agreement, 5 the withdrawal of consent to both, asked
 * first. Also the setting rows' icon lookup.
 */
class AboutClickListener(private val activity: AboutActivity, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        val presenter = activity.aboutPresenter
        when (kind) {
            0, 1 -> presenter.toggleAutoUpgrade()
            2 -> presenter.openAgreement(AgreementSingleActivity.TYPE_PRIVACY_PROTOCOL, R.string.privacy_policy)
            3 -> presenter.checkUpdate()
            4 -> presenter.openAgreement(AgreementSingleActivity.TYPE_USER_AGREEMENT, R.string.about_user_agreement)
            else -> DialogUtil.showConfirmDialog(activity, R.string.about_withdraw_confirm, true) { _, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) presenter.withdrawAgreement()
            }
        }
    }

    companion object {
        @JvmStatic
        fun getDrawable(context: Context, @DrawableRes id: Int): Drawable? = AppCompatResources.getDrawable(context, id)
    }
}
