/*
 * Tap handler for the nickname row. It opens an input dialog on the presenter's host, prefilled
 * with the current nickname and capped at 20, and hands input to a NickNameInputListener built
 * with 15, the presenter and the old nickname.
 */
package com.zenreno.smart.activity

import android.view.View
import androidx.camera.camera2.internal.NickNameInputListener
import com.zenreno.smart.R
import com.zenreno.smart.utils.DialogUtil

 class PersonalInfoInitView5(val activity: PersonalInfoActivity) : (View) -> Unit {

     override fun invoke(it: View) {
        with(activity){
            val presenter = mPresenter
            val nickName = mNickNameView.text
            val host = presenter.activity
            // 昵称输入框,最多20个字符
            DialogUtil.showInputDialog(
                host,
                R.string.nickname,
                nickName,
                host.getString(R.string.nickname),
                20,
                NickNameInputListener(15, presenter, nickName)
            )
        }

    }


}
