/*
 * Shows whether the account is linked to Alexa and runs the account-linking flow. getAlexaCode
 * gets a deep link and a web URL from the view model and opens either the Alexa app or an in-app
 * web view. The result returns as a new intent with state and code query parameters, which
 * onNewIntent passes to bindAlexa. Otherwise onResume asks the backend through refreshState, and
 * each outcome is written to mState. The bindInProgress flag ties onNewIntent, onResume and
 * onPause together so that a returning authorization is not overwritten by a refresh.
 */
package com.zenreno.smart.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.coroutineScope
import app.ui.binding.CheckboxDialogBinding
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.R
import com.zenreno.smart.model.BindAlexaViewModel
import com.zenreno.smart.refactor.extensions.setClickAction
import com.zenreno.smart.sdk.exception.NetworkV1Exception
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.AppInstallChecker
import com.zenreno.smart.utils.AppUiUtils
import com.zenreno.smart.utils.LogUtils
import com.zenreno.smart.utils.ToastUtil
import app.crypto2.DilithiumPolyCodec as DialogBuilder
import dialogparams.DialogDimens
import app.style.ButtonStyle
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import app.sdkapi.ApiClient

class BindAlexaActivity : BaseActivity() {
    /**
     * Inflated on first access, which setContentView in onCreate triggers, so click handlers and
     * onResume later reuse the same binding.
     */
    val viewState: CheckboxDialogBinding by lazy { CheckboxDialogBinding.inflate(layoutInflater) }
    /**
     * Set in onResume from the required "platform" extra and null until the first resume.
     */
    var platform: String? = null
    /**
     * Set true only when onNewIntent accepts a returning state. It is cleared in onPause, when the
     * intent has no URI, or when onNewIntent throws, and onResume reads it to decide whether to
     * refresh.
     */
    var bindInProgress: Boolean = false

    private val viewModel: BindAlexaViewModel by viewModels()

    /**
     * Writes go through the AlexaAuthStateObserver delegate, and the JvmName gives the setter the
     * name setState on the JVM side. The values written here are the three STATUS_ constants.
     */
    @set:JvmName("setState")
    var mState: Int by AlexaAuthStateObserver(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewState.root)
        initToolbarHeading()
        setNavigationClickListener(null)

        // One handler type serves all three buttons, told apart by the index 0, 1 or 2.
        setClickAction(viewState.confirmButton, BindAlexaClickHandler(this, 0))
        setClickAction(viewState.gradientButton, BindAlexaClickHandler(this, 1))
        setClickAction(viewState.cancelButton, BindAlexaClickHandler(this, 2))
    }

    /**
     * When a running activity is reused, Android delivers onNewIntent before onResume, so a flag
     * set here is already true when onResume checks it.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        try {
            // 拦截深层链接返回的逻辑
            val uri = intent?.data
            if (uri != null) {
                val state = uri.getQueryParameter("state") ?: ""
                val code = uri.getQueryParameter("code") ?: ""
                // Only a redirect whose state the view model recognises starts a bind. A missing
                // parameter becomes an empty string, so a URI with a valid state but no code still
                // reaches bindAlexa, which then reports failure.
                if (viewModel.isAlexaState(state)) {
                    bindInProgress = true
                    bindAlexa(code)
                }
            } else {
                bindInProgress = false
            }
        } catch (e: Exception) {
            bindInProgress = false
        }
    }

    /**
     * An empty code maps straight to STATUS_ALEXA_UNBIND_FAIL without showing the loading
     * indicator. A successful call that returns false also gives that status, while a thrown
     * failure leaves the state unchanged and only shows a toast.
     */
    private fun bindAlexa(code: String) {
        lifecycle.coroutineScope.launch {
            if (code.isEmpty()) {
                mState = STATUS_ALEXA_UNBIND_FAIL
                return@launch
            }
            showLoading()
            viewModel.linkAccountInBackend(code)
                .onSuccess { success ->
                    if (success) {
                        mState = STATUS_ALEXA_BIND_SUCCEED
                    } else mState = STATUS_ALEXA_UNBIND_FAIL
                }
                .onFailure { e ->
                    if (e is NetworkV1Exception) {
                        val errorMsgResId = AppUiUtils.errorCodeToStringRes(e.code)
                        if (!isFinishing) ToastUtil.showShortToast(this@BindAlexaActivity, errorMsgResId)
                    } else {
                        if (!isFinishing) ToastUtil.showShortToast(this@BindAlexaActivity, R.string.bind_network_error)
                    }
                }
            hideLoading()
        }
    }

    /**
     * The view model supplies both targets and openAlexaAuth picks one. A failure in either call
     * is turned into a Result, so the loading indicator is still hidden afterwards.
     */
    fun getAlexaCode() {
        lifecycle.coroutineScope.launch {
            showLoading()
            val result = try {
                val (deepLink, webUrl) = viewModel.openAlexaToGetCode()
                openAlexaAuth(this@BindAlexaActivity, deepLink, webUrl)
                Result.success(Unit)
            } catch (e: Throwable) {
                // Cancellation is rethrown so that the coroutine ends as cancelled instead of
                // being reported as a failure.
                if (e is CancellationException) throw e
                // Log unexpected exceptions, except API and cancellation errors
                if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                    LogUtils.e("rrRunCatching", e)
                }
                Result.failure(e)
            }
            result.onFailure { e ->
                if (e is NetworkV1Exception) {
                    val errorMsgResId = AppUiUtils.errorCodeToStringRes(e.code)
                    if (!isFinishing) ToastUtil.showShortToast(this@BindAlexaActivity, errorMsgResId)
                } else {
                    if (!isFinishing) ToastUtil.showShortToast(this@BindAlexaActivity, R.string.bind_network_error)
                }
            }
            hideLoading()
        }
    }

    /**
     * Builds a confirmation dialog with a centred label padded like a titleless dialog, an OK
     * button with no listener and a Cancel button handled by AlexaUnbindClickListener.
     */
    fun showConfirmDialog() {
        val builder = DialogBuilder(this)
        val windowStyle = builder.params.params
        windowStyle.strokeWidth = 17
        windowStyle.clickable = true
        windowStyle.animated = false

        builder.setTitleText(getString(R.string.app_auth_confirm_str_desc))

        builder.ensureDefaultLabelStyle()
        // fillStyle is read with a safe call, so this assignment is skipped if the style is still
        // null.
        builder.params.fillStyle?.gravity = Gravity.CENTER
        builder.ensureDefaultLabelStyle()
        builder.params.fillStyle?.textColor = R.attr.dialog_text_top_color
        builder.setLabelSize(resources.getDimension(R.dimen.front_size_level_6))

        builder.setTitlePadding(
            intArrayOf(
                resources.getDimension(DialogDimens.NO_TITLE_CONTENT_MARGIN_LEFT_DIMEN_RES).toInt(),
                resources.getDimension(DialogDimens.NO_TITLE_CONTENT_MARGIN_TOP_DIMEN_RES).toInt(),
                resources.getDimension(DialogDimens.NO_TITLE_CONTENT_MARGIN_RIGHT_DIMEN_RES).toInt(),
                resources.getDimension(DialogDimens.NO_TITLE_CONTENT_MARGIN_BOTTOM_DIMEN_RES).toInt()
            )
        )

        builder.setPositiveButton(getString(R.string.core_ok), null)
        builder.ensureDefaultStyle()
        // The non-null assertion throws if ensureDefaultStyle leaves titleStyle null.
        builder.params.titleStyle!!.backgroundColor = R.attr.dialog_positive_style_bg

        builder.setNegativeButton(getString(R.string.cancel), AlexaUnbindClickListener(this))

        val params = builder.params
        var shadowStyle = params.shadowStyle
        // Create the style on first use
        if (shadowStyle == null) {
            shadowStyle = ButtonStyle()
            if (builder.first != null) {
                shadowStyle.backgroundColor = R.attr.dialog_positive_style_bg
            }
            params.shadowStyle = shadowStyle
        }
        shadowStyle.backgroundColor = R.attr.dialog_text_top_color

        builder.showDialogFragment()
    }

    override fun onPause() {
        super.onPause()
        // Clearing the flag here means the next onResume refreshes from the backend unless another
        // onNewIntent arrives first.
        bindInProgress = false
    }

    override fun onResume() {
        super.onResume()
        // checkNotNull throws IllegalStateException if the activity was started without a
        // "platform" extra.
        val platform = checkNotNull(intent?.getStringExtra("platform"))
        this.platform = platform

        // Only "ALEXA" shows the logo. Any other value hides the icon with GONE, so it takes no
        // layout space.
        if (platform == "ALEXA") {
            viewState.iconView.setImageResource(R.drawable.ic_alexa_logo)
            viewState.iconView.visibility = View.VISIBLE
        } else {
            viewState.iconView.visibility = View.GONE
        }

        // Skip refreshing while a bind started from onNewIntent() is in progress
        if (!bindInProgress) {
            refreshState()
        }
    }

    private fun refreshState() {
        lifecycle.coroutineScope.launch {
            showLoading()

            val result = try {
                // The binding is always checked for "ALEXA", whatever the platform field holds.
                Result.success(ApiClient.getMiscApi().checkPlatformBinding("ALEXA"))
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                // Log unexpected exceptions, except API and cancellation errors
                if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                    LogUtils.e("rrRunCatching", e)
                }
                Result.failure(e)
            }
            result
                .onSuccess { res ->
                    if (res.isSuccess) {
                        mState = if (res.data == true) STATUS_ALEXA_BIND_SUCCEED
                        else STATUS_ALEXA_NOT_BIND
                    } else {
                        val errorMsgResId = AppUiUtils.errorCodeToStringRes(res.code)
                        ToastUtil.showShortToast(this@BindAlexaActivity, errorMsgResId)
                    }
                }
                .onFailure {
                    // This toast, unlike those in bindAlexa and getAlexaCode, is shown without an
                    // isFinishing check.
                    ToastUtil.showShortToast(this@BindAlexaActivity, R.string.bind_network_error)
                }
            hideLoading()
        }
    }

    override fun viewName(): String = "BindAlexaActivity"

    companion object {
        /**
         * Status codes written to mState by refreshState and bindAlexa.
         */
        const val STATUS_ALEXA_NOT_BIND = 1
        const val STATUS_ALEXA_BIND_SUCCEED = 2
        const val STATUS_ALEXA_UNBIND_FAIL = 3

        /**
         * If the Alexa app is installed, setPackage limits the ACTION_VIEW deep link to that
         * package. Otherwise AuthorizeWebViewActivity opens webUrl under a localized title.
         */
        internal fun openAlexaAuth(activity: BindAlexaActivity, deepLink: String, webUrl: String) {
            if (AppInstallChecker.isAlexaAppInstalled(activity)) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)).apply {
                    setPackage("com.amazon.dee.app")
                }
                activity.startActivity(intent)
            } else {
                val title = activity.getString(R.string.alexa_auth_account_link)
                val intent = Intent(activity, AuthorizeWebViewActivity::class.java)
                    .putExtra("url", webUrl)
                    .putExtra("title", title)
                activity.startActivity(intent)
            }
        }
    }
}
