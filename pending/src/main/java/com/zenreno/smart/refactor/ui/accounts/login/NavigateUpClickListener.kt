/*
 * On a click, ignores the view, passes the held SecondaryVerificationFragment to OooOOO0_2.OooOOO,
 * then calls OooOOO0 on what that returns.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import android.view.View
import kotlin.jvm.internal.Lambda

/**
 * 向上/返回 导航点击监听
 */
private class NavigateUpClickListener(private val secondaryVerificationFragment: SecondaryVerificationFragment) :
    Lambda<Unit>(1), Function1<View, Unit> {

    override fun invoke(view: View) {
        androidx.camera.core.impl.utils.executor.OooOOO0_2.OooOOO(secondaryVerificationFragment).OooOOO0()
    }
}
