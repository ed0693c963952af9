/*
 * Shows the account-deactivation screen: a toolbar titled with the deactivation string, a
 * description, and a button that opens CancelAccountConfirmActivity. The layout is bound lazily
 * the first time onCreate reads binding. The description is filled asynchronously once the login
 * response loads, using the Korean variant only when KoreanAccounts.isKorean accepts a non-null
 * response.
 */
package com.zenreno.smart.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import com.facebook.internal.KoreanAccounts
import com.zenreno.smart.R
import com.zenreno.smart.refactor.data.repo.user.UserRepository
import com.zenreno.smart.refactor.extensions.onSingleClick
import com.zenreno.smart.sdk.networkv2.api.beans.LoginResponse
import dagger.hilt.android.AndroidEntryPoint
import databinding.CancelAccountBinding
import databinding.ToolbarTopBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

@AndroidEntryPoint
class CancelAccountActivity : AppBaseActivity(1) {

    @Inject
    lateinit var userRepository: UserRepository

    // Inflates the layout and binds its views, failing on a missing required view
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(R.layout.activity_cancel_account, null, false)
        // id always holds the view being looked up at that moment, so the exception below names
        // the first required view that is missing.
        var id = 2131296431
        val button = ViewBindings.findChildViewById<Button>(view, 2131296431)
        if (button != null) {
            id = 2131297323
            val textView = ViewBindings.findChildViewById<TextView>(view, 2131297323)
            if (textView != null) {
                id = 2131297340
                val toolbar = ViewBindings.findChildViewById<View>(view, 2131297340)
                if (toolbar != null) {
                    ToolbarTopBinding.bind(toolbar)
                    id = 2131297373
                    val tvDescription = ViewBindings.findChildViewById<TextView>(view, 2131297373)
                    if (tvDescription != null) {
                        return@lazy CancelAccountBinding(view as ConstraintLayout, button, textView, tvDescription)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun viewName(): String {
        return if ((this as Any) is AgreementActivity) "" else "CancelAccountActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading binding here inflates and binds the layout once. This must come before the click
        // handler and the coroutine, which both use the same bound views.
        setContentView(binding.root)
        setupToolbar()
        setToolbarSubtitle(null)
        setToolbarTitle(getString(R.string.deactivate_account))
        binding.btnCancelAccount.onSingleClick {
            startActivity(Intent(this, CancelAccountConfirmActivity::class.java))
        }

        // Because the coroutine is tied to the activity lifecycle, it is cancelled if the activity
        // is destroyed before the response arrives. A null response falls back to the generic
        // description.
        lifecycleScope.launch {
            val response: LoginResponse? = userRepository.fetchLoginResponse()
            val messageId = if (response != null && KoreanAccounts.isKorean(response)) R.string.cancel_account_description_korea else R.string.cancel_account_description
            val message = getString(messageId)
            // HtmlCompat treats raw newlines as plain whitespace, so they are turned into <br>
            // first to keep the line breaks. Flag 0 selects legacy HTML mode.
            binding.tvDescription.text = HtmlCompat.fromHtml(message.replace("\n", "<br>"), 0)
        }
    }
}
