/*
 * Tells the user that a bind attempt failed. A phone bind, with code 2007 and a stored login
 * response that passes the o0000_2 check, shows the phone_already_bound message through OooO0OO_2
 * under that tag. Every other case, including a null response, shows a toast with text derived
 * from the code.
 */
package com.zenreno.smart.activity

import androidx.appcompat.app.AppCompatActivity
import com.facebook.appevents.integrity.OooO0OO_2
import com.facebook.internal.OooOOO_2
import com.facebook.internal.o0000_2
import com.zenreno.smart.R
import com.zenreno.smart.refactor.data.repo.user.UserRepository
import com.zenreno.smart.sdk.networkv2.api.beans.LoginResponse
import com.zenreno.smart.utils.ToastUtils

internal suspend fun showBindFailTips(
    isBindPhone: Boolean,
    userRepository: UserRepository,
    code: Int,
    activity: AppCompatActivity,
) {
    if (isBindPhone) {
        val response: LoginResponse? = userRepository.fetchLoginResponse()
        if (response != null && o0000_2.OooooOO(response) && 2007 == code) {
            val message = activity.getString(R.string.phone_already_bound)
            OooO0OO_2.OooOoOO(2131755153, message)
                .o0000O0(activity.OoooooO(), "phone_already_bound")
            return
        }
        ToastUtils.showToast(activity, OooOOO_2.OooO0oo(code))
        return
    }
    ToastUtils.showToast(activity, OooOOO_2.OooO0oo(code))
}
