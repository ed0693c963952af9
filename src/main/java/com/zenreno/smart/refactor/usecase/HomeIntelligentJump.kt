/*
 * Opens HomeActivity with the card source and jump parameters packed into a PluginJumpData extra
 * under the key "jump", started through AppUiUtils' transition helper.
 */
package com.zenreno.smart.refactor.usecase

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.zenreno.smart.activity.HomeActivity
import com.zenreno.smart.refactor.ui.plugins.modules.HomeCardType
import com.zenreno.smart.utils.AppUiUtils
import app.marketing.UIJumpParam

data class HomeIntelligentJump(val source: HomeCardType, val param: UIJumpParam?) : AppPage() {

    override fun navigate(activity: FragmentActivity) {
        // A new HomeActivity is started even when the caller already is one, unlike
        // HomeTabPersonalJump's in-place tab switch.
        val intent = Intent(activity, HomeActivity::class.java)
        intent.putExtra("jump", PluginJumpData(source, param))
        AppUiUtils.startActivityWithTransition(activity, intent)
    }

    override fun toString(): String = "HomeIntelligent(source=$source, param=$param)"
}
