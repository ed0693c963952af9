/*
 * Sets the reset-password row's label from whether the account has a password. It also wires that
 * row's click to open either ChangePasswordActivity or SetPasswordActivity through
 * OooOO0_2.OooooOO.
 */
package com.zenreno.smart.refactor.ui.personal

import android.content.Intent
import com.google.firebase.crashlytics.internal.common.OooOO0_2
import com.zenreno.smart.R
import com.zenreno.smart.activity.ChangePasswordActivity
import com.zenreno.smart.refactor.extensions.setOnSafeClick
import com.zenreno.smart.refactor.ui.setpwd.SetPasswordActivity
import databinding.PersonalInfoBinding
import kotlinx.coroutines.flow.StateFlow
import kotlin.jvm.internal.Lambda

internal class PersonalInfoSetupObserversLambda14(
    private val flow: StateFlow<PersonalInfoUiState>,
    private val binding: PersonalInfoBinding,
    private val activity: PersonalInfoActivity
) : Lambda<Unit>(1), (Boolean?) -> Unit {
    override fun invoke(hasPassword: Boolean?) {
         // A null value skips let, and the elvis branch sets an empty label.
         hasPassword?.let {
              if (hasPassword) {
                   binding.itemResetPwd.setContent(activity.getString(R.string.reset_password))
              } else {
                   binding.itemResetPwd.setContent(activity.getString(R.string.set_password))
              }
         }?: binding.itemResetPwd.setContent("")
        // The listener is replaced on every call and captures this call's hasPassword.
        binding.itemResetPwd.setOnSafeClick {
            // Both true and null open ChangePasswordActivity; only an explicit false opens
            // SetPasswordActivity.
            if (hasPassword!=false){
                OooOO0_2.OooooOO(
                    activity,
                    Intent(activity, ChangePasswordActivity::class.java),
                    -1,
                    false,
                )
            }else{
                OooOO0_2.OooooOO(
                    activity,
                    Intent(activity, SetPasswordActivity::class.java),
                    -1,
                    false,
                )
            }
        }
    }
}
