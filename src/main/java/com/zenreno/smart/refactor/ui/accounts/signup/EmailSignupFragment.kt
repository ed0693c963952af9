/*
 * Email signup screen: it fills the email-specific parts of BaseSignupFragment with an
 * activity-scoped EmailSignupViewModel and sends user input as an EmailSignupRequest. It also
 * navigates to the agreement, phone signup and region chooser screens, and logs any navigation
 * failure instead of crashing.
 */
package com.zenreno.smart.refactor.ui.accounts.signup

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.ActivityRouter
import com.zenreno.smart.R
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.data.models.isTW
import com.zenreno.smart.refactor.data.models.supportPhoneSignup
import com.zenreno.smart.refactor.extensions.debounceClicks
import com.zenreno.smart.refactor.extensions.dispatch
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.DebugConfig
import com.tencent.bugly.crashreport.CrashReport
import java.util.concurrent.CancellationException
import app.logging.Logger as LogUtils
import viewbinding.FragmentSignupBinding

class EmailSignupFragment : BaseSignupFragment() {
    /**
     * Scoped to the hosting activity, so the instance is shared with other fragments of that
     * activity and outlives this fragment's view.
     */
    private val signupViewModel by activityViewModels<EmailSignupViewModel>()

    override fun getViewModel(): BaseSignupViewModel = signupViewModel

    override fun requestSignup(type: Int, region: Region, userName: String, code: String) {
        dispatch(EmailSignupRequest(type, region, userName, code))
    }

    override fun onRegionSelected(binding: FragmentSignupBinding, region: Region) {
        // For TW the region row collapses to zero height, turns transparent and loses its click
        // listener, so the chooser cannot be opened. Any other region just shows its name through
        // updateRegion.
        if (region.isTW()) {
            // 隐藏底部国家区域，并取消点击事件
            binding.regionContainer.layoutParams = binding.regionContainer.layoutParams.apply {
                height = 0
            }
            binding.regionBackground.setBackgroundColor(Color.TRANSPARENT)
            binding.regionContainer.setOnClickListener(null)
        } else {
            updateRegion(binding, region)
        }

        // 不支持手机注册的地区，隐藏其它注册方式
        if (!region.supportPhoneSignup) {
            // This only ever hides the other-signup link; nothing in this class makes it visible
            // again.
            binding.registerOther.visibility = View.GONE
        }
    }

    override fun onAgreementChecked() {
        val bundle = Bundle()
        // navigate throws if no NavController is found or the action is not valid from the current
        // destination. The catch logs the error and leaves the user on this screen.
        try {
            findNavController().navigate(R.id.action_emailSignupFragment_to_emailAgreementFragment, bundle, null)
        } catch (e: Throwable) {
            LogUtils.e("NavigationExtensions", "navigation fail", e)
        }
    }

    override fun bindLayout(binding: FragmentSignupBinding) {
        binding.registerOther.apply {
            setText(R.string.rr_signup_phone)
            debounceClicks {
                val bundle = Bundle()
                try {
                    findNavController().navigate(R.id.action_emailSignupFragment_to_phoneSignupFragment, bundle, null)
                } catch (e: Throwable) {
                    LogUtils.e("NavigationExtensions", "navigation fail", e)
                }
            }
        }
    }

    override fun updateRegion(binding: FragmentSignupBinding, region: Region) {
        // This is a reference check: only the Region.DEFAULT instance shows the select-region
        // prompt, and any other Region object shows its regionName.
        binding.regionText.text = if (region === Region.DEFAULT) getString(R.string.common_select_region)
        else region.regionName
    }

    override fun showRegionChooser() {
        try {
            val navController = findNavController()
            val bundle = Bundle()
            // The key is stored with a null value, so the region screen finds "code" present but
            // getString returns null.
            bundle.putString("code", null)
            navController.navigate(R.id.action_emailSignupFragment_to_regionFragment, bundle, null)
        } catch (e: Throwable) {
            LogUtils.e("NavigationExtensions", "navigation fail", e)
        }
    }

    override fun getLogTag(): String = "EmailSignupFragment"
}
