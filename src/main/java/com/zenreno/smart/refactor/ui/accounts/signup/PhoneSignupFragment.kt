/*
 * Phone-number signup screen: it fills the phone-specific parts of BaseSignupFragment with an
 * activity-scoped PhoneSignupViewModel and sends input as a PhoneSignupRequest. For TW the region
 * row becomes an editable dialing-code field watched by countryCodeWatcher, and later updateRegion
 * calls write into that field. For other regions the row shows the formatted region, and the email
 * link is hidden for CN. Navigation failures are logged instead of crashing.
 */
package com.zenreno.smart.refactor.ui.accounts.signup

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.ActivityRouter
import com.zenreno.smart.R
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.data.models.getFormattedString
import com.zenreno.smart.refactor.data.models.isCN
import com.zenreno.smart.refactor.data.models.isTW
import com.zenreno.smart.refactor.extensions.debounceClicks
import com.zenreno.smart.refactor.extensions.dispatch
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.DebugConfig
import com.tencent.bugly.crashreport.CrashReport
import java.util.concurrent.CancellationException
import app.logging.Logger as LogUtils
import viewbinding.FragmentSignupBinding

class PhoneSignupFragment : BaseSignupFragment() {
    private val signupViewModel by activityViewModels<PhoneSignupViewModel>()
    /**
     * Built once on first use and then reused, so the same watcher object can be removed and
     * re-added.
     */
    private val countryCodeWatcher by lazy { CountryCodeWatcher(this, 2) }

    override fun getViewModel(): BaseSignupViewModel = signupViewModel

    override fun requestSignup(type: Int, region: Region, userName: String, code: String) {
        // Packs the inputs unchanged into a PhoneSignupRequest for dispatch.
        dispatch(PhoneSignupRequest(type, region, userName, code))
    }

    override fun onRegionSelected(binding: FragmentSignupBinding, region: Region) {
        if (region.isTW()) {
            binding.regionText.apply {
                setCompoundDrawables(null, null, null, null)
                text = "+"
                // Reassigning layoutParams makes the view lay out again at wrap-content width.
                layoutParams = layoutParams.apply { width = ViewGroup.LayoutParams.WRAP_CONTENT }
            }

            binding.countryCodeInput.apply {
                this.visibility = View.VISIBLE
                setSelection(text.length)

                // Removing the watcher first keeps it attached at most once when onRegionSelected
                // runs repeatedly.
                this.removeTextChangedListener(countryCodeWatcher)
                this.addTextChangedListener(countryCodeWatcher)
            }
            // In TW mode, clicks on the region row no longer open the chooser.
            binding.regionContainer.setOnClickListener(null)
        } else {
            binding.regionText.text = region.getFormattedString()
            //中国区，隐藏其它注册方式
            binding.registerOther.visibility = if (region.isCN()) View.GONE else View.VISIBLE
        }
    }

    override fun onAgreementChecked() {
        val bundle = Bundle()
        try {
            // Navigation failures are logged and the screen stays where it is.
            findNavController().navigate(R.id.action_phoneSignupFragment_to_phoneAgreementFragment, bundle, null)
        } catch (e: Throwable) {
            LogUtils.e("NavigationExtensions", "navigation fail", e)
        }
    }

    override fun bindLayout(binding: FragmentSignupBinding) {
        // editText is cast without a null check, so inputField must already hold an EditText when
        // this runs.
        binding.inputField.apply {
            (editText as EditText).setHint(R.string.common_enter_phone)
            (editText as EditText).setInputType(InputType.TYPE_CLASS_PHONE)
        }

        binding.registerOther.apply {
            setText(R.string.rr_signup_email)
            debounceClicks {
                val bundle = Bundle()
                try {
                    findNavController().navigate(R.id.action_phoneSignupFragment_to_emailSignupFragment, bundle, null)
                } catch (e: Throwable) {
                    LogUtils.e("NavigationExtensions", "navigation fail", e)
                }
            }
        }
    }

    override fun updateRegion(binding: FragmentSignupBinding, region: Region) {
        binding.apply {
            // The field is visible only after the TW branch of onRegionSelected has run; in that
            // case the region's dialing code goes into the input. The write is skipped when the
            // text already matches, so the cursor is not moved and the watcher is not fired.
            if (countryCodeInput.isVisible) {
                if (countryCodeInput.text.toString() != region.dialingCode) {
                    countryCodeInput.setText(region.dialingCode)
                    countryCodeInput.setSelection(countryCodeInput.text.length)
                }
            } else {
                binding.regionText.text = region.getFormattedString()
                // 中国区，隐藏其它注册方式
                binding.registerOther.visibility = if (region.isCN()) View.GONE else View.VISIBLE
            }
        }
    }

    override fun showRegionChooser() {
        try {
            val navController = findNavController()
            val bundle = Bundle()
            // Passes "code" as an explicitly null entry, as the email screen does.
            bundle.putString("code", null)
            navController.navigate(R.id.action_phoneSignupFragment_to_regionFragment, bundle, null)
        } catch (e: Throwable) {
            LogUtils.e("NavigationExtensions", "navigation fail", e)
        }
    }

    override fun getLogTag(): String = "PhoneSignupFragment"
}
