/*
 * Opens the personal center: within HomeActivity and with no extra it switches tabs in place;
 * otherwise it starts PersonalCenterReactActivity with the extra JSON converted into a Bundle.
 */
package com.zenreno.smart.refactor.usecase

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import android.util.Log
import com.zenreno.internal.common.util.store.StoreUtils
import com.zenreno.smart.activity.HomeActivity
import com.zenreno.smart.refactor.ui.home.HomeViewModel
import com.zenreno.smart.refactor.ui.personal.PersonalCenterReactActivity
import com.zenreno.smart.utils.AppUiUtils
import app.marketing.UIJumpParam

data class HomeTabPersonalJump(val param: UIJumpParam?) : AppPage() {

    override fun navigate(activity: FragmentActivity) {
        val extra = param?.extra
        // A null param and an empty extra string both count as no extra, and any other host
        // activity always gets the React page.
        if (activity is HomeActivity && (extra.isNullOrEmpty())) { // 无参数时切换到我的 Tab
            openHomeTab(activity, HomeViewModel.TabID.TAB_PERSONAL_CENTER)
        } else {
            try {
                // This local shadows the param property; a null extra yields a null bundle under
                // "option_bundle".
                val param = extra?.run { StoreUtils.jsonToBundle(this) }
                val intent = Intent(activity, PersonalCenterReactActivity::class.java)
                intent.putExtra("option_bundle", param)
                AppUiUtils.startActivityWithTransition(activity, intent)
            } catch (e: Exception) {
                Log.e("AppRouterUseCase", "HomeTabPersonal jump exception ${e.message}")
            }
        }
    }

    override fun toString(): String = "HomeTabPersonal(param=$param)"
}
