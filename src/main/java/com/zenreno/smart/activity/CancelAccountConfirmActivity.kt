/*
 * Lets a signed-in user confirm deleting their account by entering their password. Tapping the
 * button sends the password in a signing key fetch tagged "ACCOUNT_DELETE" with
 * PasswordVerifyCallback. lastConfirm shows a final confirm dialog whose positive action goes
 * through deleteAccount, which makes a second signed request with AccountDeleteCallback. Both
 * requests read the current user from SdkCore's session and fail early with code 2010 when there
 * is none. The layout is inflated lazily by binding, which is first touched in onCreate.
 */
package com.zenreno.smart.activity

import android.content.DialogInterface
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RelativeLayout
import androidx.appcompat.widget.ButtonEnablingWatcher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.facebook.appevents.cloudbridge.ConfirmDialogs
import com.facebook.internal.KoreanAccounts
import com.zenreno.smart.R
import com.zenreno.smart.refactor.data.repo.user.UserRepository
import com.zenreno.smart.refactor.extensions.setClickListener
import com.zenreno.smart.sdk.SdkClient
import com.zenreno.smart.sdk.SdkClient2
import com.zenreno.smart.sdk.bean.RRUser
import com.zenreno.smart.sdk.model.AccountCancelRequest
import com.zenreno.smart.sdk.model.AccountCancelRequestWithTag
import com.zenreno.smart.sdk.model.SignKeyFetcher
import com.zenreno.smart.sdk.networkv2.api.beans.LoginResponse
import com.zenreno.smart.theme.dialog.ApolloDialogConfirmWith2VerticalButton
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityCancelAccountConfirmBinding
import databinding.ToolbarTopBinding
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.launch
import sdkcore.SdkCore

@AndroidEntryPoint
class CancelAccountConfirmActivity : AppBaseActivity(2) {

    @Inject
    lateinit var userRepository: UserRepository

    // Inflates the layout and looks up the views the binding requires.
    private val binding: ActivityCancelAccountConfirmBinding by lazy(LazyThreadSafetyMode.NONE) {
        // Inflated without a parent; setContentView attaches the root later.
        // LazyThreadSafetyMode.NONE skips locking, so binding must only be touched from the main
        // thread.
        val view = layoutInflater.inflate(R.layout.activity_cancel_account_confirm, null, false)
        // missingId always holds the ID currently being looked up, so a failed lookup names that
        // view. For example, if passwordSwitch is absent, the exception reports the resource name
        // of R.id.passwordSwitch.
        var missingId = R.id.btnCancelAccount
        val btnCancelAccount = ViewBindings.findChildViewById<Button>(view, R.id.btnCancelAccount)
        if (btnCancelAccount != null) {
            missingId = R.id.passwordInput
            val passwordInput = ViewBindings.findChildViewById<EditText>(view, R.id.passwordInput)
            if (passwordInput != null) {
                missingId = R.id.passwordSwitch
                val passwordSwitch = ViewBindings.findChildViewById<ImageButton>(view, R.id.passwordSwitch)
                if (passwordSwitch != null) {
                    missingId = 2131297136
                    // This layout is only checked for presence and is not passed into the binding.
                    if ((ViewBindings.findChildViewById<RelativeLayout>(view, 2131297136)) != null) {
                        missingId = 2131297332
                        val childView = ViewBindings.findChildViewById<View>(view, 2131297332)
                        if (childView != null) {
                            missingId = 2131297340
                            val toolbarView = ViewBindings.findChildViewById<View>(view, 2131297340)
                            if (toolbarView != null) {
                                // The toolbar view is bound here, but the result is not kept.
                                ToolbarTopBinding.bind(toolbarView)
                                return@lazy ActivityCancelAccountConfirmBinding(
                                    view as ConstraintLayout,
                                    btnCancelAccount,
                                    passwordInput,
                                    passwordSwitch,
                                    childView
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null; getResourceName turns that ID into a
        // readable name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * false means the password is masked; each passwordSwitch click flips it.
     */
    private var passwordVisible = false

    override fun viewName(): String =
        if ((this as Any) !is AgreementActivity) "CancelAccountConfirmActivity" else ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first access to binding happens here, so a missing view throws during onCreate.
        setContentView(binding.root)
        initToolbar()
        setBackClickListener(null as View.OnClickListener?)
        setToolbarTitle(getString(R.string.delete_account_des))
        binding.passwordSwitch.setClickListener {
            // The switch's selected state and the input's transformation method both follow the
            // new value.
            passwordVisible = !passwordVisible
            binding.passwordSwitch.isSelected = passwordVisible
            if (passwordVisible) {
                binding.passwordInput.setTransformationMethod(
                    HideReturnsTransformationMethod.getInstance()
                )
            } else {
                binding.passwordInput.setTransformationMethod(
                    PasswordTransformationMethod.getInstance()
                )
            }
            // The cursor is put back after the last character once the transformation method
            // changes; empty text skips this.
            if (binding.passwordInput.getText().length > 0) {
                binding.passwordInput.setSelection(binding.passwordInput.getText().length)
            }
        }
        binding.passwordInput.addTextChangedListener(ButtonEnablingWatcher(this, 3))
        binding.btnCancelAccount.setClickListener {
            // showLoading runs before the user check, so the no-user path also starts with loading
            // shown before the callback gets code 2010 and an empty message.
            showLoading()
            val pass: String? = binding.passwordInput.getText().toString()
            val sdk = SdkClient2.getSdk()
            val callback = PasswordVerifyCallback(this, pass)
            val userModel = sdk.userModel as SignKeyFetcher
            // The user comes from SdkCore's session at tap time, not from userRepository.
            val user: RRUser? = SdkCore.getSession().getCurrentUser()
            if (user == null) {
                // No signed-in user
                callback.onFailure(2010, "")
                SdkClient.notifyNotLoggedIn()
            } else {
                val baseUrl = SdkCore.getSession().getBaseUrl()
                // fetchSignKey gets the base URL directly and again inside the request, which also
                // carries the callback, user, password and the "ACCOUNT_DELETE" tag.
                userModel.fetchSignKey(
                    baseUrl,
                    AccountCancelRequestWithTag(userModel, callback, baseUrl, user, pass, "ACCOUNT_DELETE", 1)
                )
            }
        }
    }

    /**
     * Runs in lifecycleScope, so the work is cancelled if the activity is destroyed before the
     * login response is read.
     */
    fun lastConfirm(password: String?) {
        lifecycleScope.launch {
            val loginResponse: LoginResponse? = userRepository.getLoginResponse()
            // When KoreanAccounts.isKorean accepts the response, a vertical two-button dialog with
            // the lifetime hint is shown; every other case, including a null response, uses
            // ConfirmDialogs.
            if (loginResponse != null && KoreanAccounts.isKorean(loginResponse)) {
                val title = getString(R.string.delete_account)
                val content = getString(R.string.delete_lifetime_hint)
                val positiveText = getString(R.string.dialog_confirm)
                val negativeText = getString(R.string.dialog_cancel)
                // Serializable so it fits in the arguments bundle; its activity field is
                // transient, so after a restore it relies on the Context it is invoked with.
                val onPositive = DeleteAccountOnConfirm(this@CancelAccountConfirmActivity, password)
                val dialog = ApolloDialogConfirmWith2VerticalButton()
                val args = Bundle()
                args.putString("title", title)
                args.putString("content", content)
                args.putString("positive_text", positiveText)
                args.putString("negative_text", negativeText)
                args.putSerializable("positive", onPositive)
                args.putBoolean("gravity", false)
                // Arguments are attached before show so the dialog fragment has them when it is
                // created.
                dialog.arguments = args
                dialog.show(supportFragmentManager, "confirm_delete_account")
            } else {
                ConfirmDialogs.show(
                    this@CancelAccountConfirmActivity,
                    getString(R.string.delete_content),
                    2130970042,
                    2130970038,
                    DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            deleteAccount(
                                this@CancelAccountConfirmActivity,
                                password
                            )
                        }
                    })
            }
        }
    }

    /**
     * deleteAccount is static so DeleteAccountOnConfirm can call it with whichever activity
     * instance it resolves.
     */
    companion object {
        const val defaultRequestCode = 0

        @JvmStatic
        fun deleteAccount(
            activity: CancelAccountConfirmActivity,
            password: String?
        ) {
            // Mirrors the password step in onCreate but uses AccountDeleteCallback and
            // AccountCancelRequest, which takes no tag string. With no session user it reports
            // 2010 and signals that nobody is logged in.
            activity.showLoading()
            val sdk = SdkClient2.getSdk()
            val callback = AccountDeleteCallback(activity, 1)
            val userModel = sdk.userModel as SignKeyFetcher
            val user: RRUser? = SdkCore.getSession().getCurrentUser()
            if (user == null) {
                // No signed-in user
                callback.onFailure(2010, "")
                SdkClient.notifyNotLoggedIn()
            } else {
                val baseUrl = SdkCore.getSession().getBaseUrl()
                userModel.fetchSignKey(
                    baseUrl,
                    AccountCancelRequest(userModel, callback, baseUrl, user, password, 1)
                )
            }
        }
    }
}
