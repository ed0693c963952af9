/*
 * Runs an About screen. onCreate builds the layout, attaches numbered click listeners to the
 * setting rows, shows the ICP filing row only for CN users, and creates the AboutPresenter. The
 * presenter then drives the screen through the IAboutView overrides such as setAutoUpgrade and
 * showAppVersion. A result with request code 1 and RESULT_OK sends a "cancelAgreementAndPolicy"
 * request. aboutPresenter is assigned at the end of onCreate, so every other override that reads
 * it depends on onCreate having run first.
 */
package com.zenreno.smart.activity

import about.AboutPresenter
import about.AboutViewHandler
import about.VersionDialogListener
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zenreno.internal.common.util.CommonUtils
import com.zenreno.smart.R
import com.zenreno.smart.refactor.extensions.onClick
import com.zenreno.smart.sdk.RRSdkManager
import com.zenreno.smart.sdk.SdkUtils
import com.zenreno.smart.sdk.bean.AppVersion
import com.zenreno.smart.sdk.bean.RRUser
import com.zenreno.smart.sdk.model.SdkModel
import com.zenreno.smart.sdk.model.SdkModelCallback
import com.zenreno.smart.sdk.network.SdkRequest
import com.zenreno.smart.utils.AppUiUtils as AnalyticsConfig
import com.zenreno.smart.utils.DialogButtonListener
import com.zenreno.smart.view.IAboutView
import com.zenreno.smart.widget.SimpleSettingItem
import com.zenreno.smart.widget.circledialog.CircleDialogParams
import dialogs.CircleDialogBuilder
import java.util.Locale
import app.container.AppContainer
import app.network.UserSession

/**
 * 关于界面
 *
 */
open class AboutActivity : BaseActivity(), IAboutView {

    /**
     * Assigned at the end of onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var aboutPresenter: AboutPresenter

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_about)
        initToolbar()
        setTitle(R.string.about_setting)
        setToolbarMenu(null)
        // The version label is a fixed string written here, not read from the package info.
        findViewById<TextView>(R.id.mVersion).text = "V4.46.04"

        // Each row gets an AboutClickListener holding this activity and an index from 0 to 5, and
        // the index is the only thing that tells the rows apart in the listener.
        findViewById<View>(R.id.mAutoAppUpdate).onClick(AboutClickListener(this, 0))
        findViewById<View>(R.id.mAutoAppUpdate).onClick(AboutClickListener(this, 1))
        findViewById<View>(R.id.mPrivacyPolicy).onClick(AboutClickListener(this, 2))
        findViewById<View>(R.id.mCheckUpdate).onClick(AboutClickListener(this, 3))
        findViewById<View>(R.id.mUserAgreement).onClick(AboutClickListener(this, 4))
        findViewById<View>(R.id.mPrivacyConfirm).onClick(AboutClickListener(this, 5))

        // A null user, such as when logged out, is treated like a non-CN user, so the filing row
        // is hidden.
        val user = RRSdkManager.getInstance().user
        if (user != null && user.isCN()) {
            findViewById<View>(R.id.mICPFiling).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.mICPFiling).visibility = View.GONE
        }

        // Created after the views are set up, with this activity serving as both the activity and
        // the IAboutView.
        aboutPresenter = AboutPresenter(this, this)
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val presenter = aboutPresenter
        // Any other request code, or a cancelled result, does nothing beyond the super call.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            val aboutView: IAboutView = presenter.view
            val activity: Activity = presenter.activity
            // Replaces the presenter's viewHandler with a new one bound to the same activity and
            // view before the request goes out.
            presenter.viewHandler = AboutViewHandler(activity, aboutView)
            AnalyticsConfig.attach(activity)
            val client = RRSdkManager.getInstance()
            // The tag 3 given to this callback is the same tag passed to SdkModelCallback below.
            val callback = AboutResultCallback(presenter, 3)
            val model = client.model as SdkModel
            val user: RRUser? = RRSdkManager.getInstance().user
            // With no user, no request is sent: the callback gets error 2010 with an empty message
            // directly, and the logged-out handling runs.
            if (user == null) {
                callback.onError(2010, "")
                SdkUtils.handleLoggedOut()
            } else {
                // The base URL comes from the current session's server, and the cast throws
                // ClassCastException if the session is not a UserSession.
                val baseUrl = (AppContainer.getInstance().session as UserSession).server
                val request = SdkRequest("cancelAgreementAndPolicy")
                request.baseUrl = baseUrl
                request.token = user.token
                val modelCallback = SdkModelCallback(model, callback, 3)
                // javaObjectType asks for the boxed java.lang.Boolean class rather than the
                // primitive boolean.
                model.networkConfig.submit(request, Boolean::class.javaObjectType, null, modelCallback)
            }
        }
    }

    final override fun refreshInfo() {
        CommonUtils.refresh()
        AnalyticsConfig.onResume()
    }

    /**
     * Returns "AboutActivity" unless this instance is an AgreementActivity, in which case it
     * returns an empty string.
     */
    final override fun viewName(): String =
        if ((this as Any) !is AgreementActivity) "AboutActivity" else ""

    /**
     * Returns the appLocale that BaseActivity holds.
     */
    final override fun getLocale(): Locale? = appLocale

    /**
     * true shows the switch and the arrow together with the auto-upgrade subtitle; false hides
     * both and shows the tap-to-check subtitle.
     */
    final override fun setAutoUpgrade(isAuto: Boolean) {
        val item = findViewById<SimpleSettingItem>(R.id.mAutoAppUpdate)
        item.setSubTitle(getString(if (isAuto) R.string.about_auto_upgrade else R.string.about_touch_check_to_update))
        item.switchView.visibility = if (isAuto) View.VISIBLE else View.GONE
        if (isAuto) {
            item.arrowView.visibility = View.VISIBLE
        } else {
            item.arrowView.visibility = View.GONE
        }
    }

    final override fun showAppVersion(version: AppVersion?) {
        // A null version is answered with an "already the latest version" toast instead of a
        // dialog.
        if (version == null) {
            com.zenreno.smart.utils.ToastUtil.showShortToast(this, R.string.about_is_last_version)
        } else {
            // The version parameter is only checked for null; the dialog's title and description
            // are read from presenter.appVersion.
            val presenter = aboutPresenter
            // Release notes may contain HTML; fall back to the raw text if parsing fails
            val description: CharSequence = try {
                Html.fromHtml(presenter.appVersion.description)
            } catch (e: Exception) {
                presenter.appVersion.description
            }
            // Each margin array is filled in index order 0 to 3. IntArray starts zeroed, so the
            // button arrays keep 0 at every index that is not set.
            val negativeMargins = IntArray(4)
            negativeMargins[0] = 0
            val positiveMargins = IntArray(4)
            positiveMargins[0] = 0
            val titleMargins = IntArray(4)
            val textMargins = IntArray(4)
            val context: Context = presenter.activity
            val activity = context as FragmentActivity
            val title = context.getString(2131820612, presenter.appVersion.version)
            val positiveText = context.getString(2131820822)
            val negativeText = context.getString(2131821856)
            val listener = VersionDialogListener(presenter, 0)
            // The parsed text is flattened to a plain string and trimmed, which drops any HTML
            // styling; for example, "<b>Fix</b>" followed by a newline becomes "Fix".
            val message = description.toString().trim()
            val builder = CircleDialogBuilder(activity)
            builder.setTitle(title)
            builder.setTitleGravity(Gravity.CENTER)
            builder.setText(message)
            builder.setTextGravity(Gravity.START)
            // The dialog cannot be dismissed by back or an outside tap, so the user must pick a
            // button.
            builder.setCancelable(false)
            val padding = activity.resources.getDimension(2131165425).toInt()
            (builder.params as CircleDialogParams).contentPadding = padding
            textMargins[0] = activity.resources.getDimension(2131165425).toInt()
            textMargins[1] = activity.resources.getDimension(2131165434).toInt()
            textMargins[2] = activity.resources.getDimension(2131165425).toInt()
            textMargins[3] = activity.resources.getDimension(2131165505).toInt()
            builder.setTextMargins(textMargins)
            titleMargins[0] = activity.resources.getDimension(2131165425).toInt()
            titleMargins[1] = activity.resources.getDimension(2131165400).toInt()
            titleMargins[2] = activity.resources.getDimension(2131165425).toInt()
            titleMargins[3] = activity.resources.getDimension(2131165434).toInt()
            builder.setTitleMargins(titleMargins)
            // Both buttons send their clicks to the same VersionDialogListener, with code 1 for
            // positive and 2 for negative.
            builder.setPositive(positiveText, DialogButtonListener(1, listener))
            builder.setPositiveTextColor(2130970012)
            positiveMargins[1] = activity.resources.getDimension(2131165451).toInt()
            positiveMargins[2] = 0
            positiveMargins[3] = activity.resources.getDimension(2131165459).toInt()
            // Must run before positiveParams is read, because that read uses !! and throws if the
            // params are still null.
            builder.initPositiveParams()
            (builder.params as CircleDialogParams).positiveParams!!.margins = positiveMargins
            builder.setNegative(negativeText, DialogButtonListener(2, listener))
            builder.setNegativeTextColor(2130970016)
            negativeMargins[1] = activity.resources.getDimension(2131165451).toInt()
            negativeMargins[2] = 0
            negativeMargins[3] = activity.resources.getDimension(2131165459).toInt()
            // The same ordering applies here: negativeParams is only read with !! after
            // initNegativeParams.
            builder.initNegativeParams()
            (builder.params as CircleDialogParams).negativeParams!!.margins = negativeMargins
            builder.show()
        }
    }

    companion object {

        const val DEFAULT_VALUE = 0

    }
}
