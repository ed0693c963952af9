/*
 * Shows the user's linked Google and Facebook accounts and lets a linked one be removed after
 * confirmation. The view model's Google, Facebook and unbind streams are each observed through a
 * ThirdPartyObserver tagged 0, 1 and 2. The googleBound and facebookBound flags decide whether a
 * tap opens the confirmation dialog. An account-change event reloads the bindings, but only while
 * the user is logged in.
 */
package com.zenreno.smart.activity

import android.content.DialogInterface
import android.os.Bundle
import android.widget.LinearLayout
import com.facebook.appevents.cloudbridge.ConfirmDialogs
import com.zenreno.smart.R
import com.zenreno.smart.refactor.extensions.setOnSingleClickListener
import com.zenreno.smart.utils.LoginUtils
import com.zenreno.smart.viewmodel.ThirdPartyManageViewModel as ThirdPartyViewModel
import com.zenreno.smart.widget.SimpleSettingItem
import databinding.ActivityThirdPartyManageBinding
import events.AccountChangedEvent
import androidx.viewbinding.ViewBindings
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ThirdPartyManageActivity : BaseActivity2() {

    /**
     * Obtained through ViewModelProvider, so the same instance survives configuration changes of
     * this activity.
     */
    val viewModel: ThirdPartyViewModel by lazy {
        androidx.lifecycle.ViewModelProvider(this).get(ThirdPartyViewModel::class.java)
    }

    /**
     * No synchronisation is used, which relies on the binding being touched only from the main
     * thread.
     */
    val binding: ActivityThirdPartyManageBinding by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(2131492942, null, false)
        var missingId = 2131296792
        val itemFacebook: SimpleSettingItem? = ViewBindings.findChildViewById(view, 2131296792)
        if (itemFacebook != null) {
            // Updated before the second lookup so the exception names whichever view was not
            // found.
            missingId = 2131296795
            val itemGoogle: SimpleSettingItem? = ViewBindings.findChildViewById(view, 2131296795)
            if (itemGoogle != null) {
                return@lazy ActivityThirdPartyManageBinding(view as LinearLayout, itemFacebook, itemGoogle)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Both start false, so taps on either item do nothing until a flag is set to true.
     */
    var googleBound = false
    var facebookBound = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initToolbar()
        setTitle(R.string.my_third_party_account_management)
        initActionBar(null)

        viewModel.googleStatus.observe(this, ThirdPartyObserver(this, 0))

        viewModel.facebookStatus.observe(this, ThirdPartyObserver(this, 1))

        viewModel.unbindStatus.observe(this, ThirdPartyObserver(this, 2))

        // Triggers the first load; results arrive through the observers registered above.
        viewModel.loadBindings()
        binding.itemGoogle.setOnSingleClickListener {
            if (googleBound) {
                // The account is unbound only when the positive button is pressed; any other
                // button just closes the dialog.
                ConfirmDialogs.show(
                    this,
                    getString(R.string.delete_this_google_account),
                    2130970042,
                    2130970038
                ) { dialog, which ->
                    if (which == DialogInterface.BUTTON_POSITIVE)
                    // The provider is identified by this upper-case string; the Facebook handler
                    // passes "FACEBOOK" the same way.
                    viewModel.unbind("GOOGLE")
                }
            }
        }

        binding.itemFacebook.setOnSingleClickListener {
            if (facebookBound) {
                ConfirmDialogs.show(
                    this,
                    getString(R.string.delete_the_facebook_account),
                    2130970042,
                    2130970038
                ) { dialog, which ->
                    if (which == DialogInterface.BUTTON_POSITIVE)
                    viewModel.unbind("FACEBOOK")
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AccountChangedEvent) {
        // The bindings are reloaded only for a logged-in user, so a change that leaves no session
        // does not trigger a fetch.
        if (LoginUtils.isLoggedIn()) {
            viewModel.loadBindings()
        }
    }

    override fun viewName(): String {
        return if ((this as Any) !is AgreementActivity) "ThirdPartyManageActivity" else ""
    }

    companion object {
        const val UNSET = 0
    }
}
