/*
 * Handles a tap on the phone row. An empty phone field starts the bind screen with argument 0;
 * otherwise the unbind screen gets the phone text as its "name" extra. Each branch tags mPhone
 * with a tracking string.
 */
package com.zenreno.smart.activity

import android.content.Intent
import android.view.View
import com.zenreno.smart.R
import launcher.ActivityLauncher

 class PersonalInfoInitView3(val activity: PersonalInfoActivity) : (View) -> Unit {

     override fun invoke(it: View) {
        //未绑定手机则去绑定,手机和邮箱都已绑定时才可解绑手机
        with(activity){
            if (mPhoneView.text.isEmpty()){
                BindPhoneEmailActivity.start(this, 0)
                mPhone.setTag(R.id.track_tag, "MyProfile&Click_bind_phone")
            } else if (mEmailView.text.isNotEmpty()){
                val name = mPhoneView.text.toString()
                val intent = Intent(this, UnbindPhoneEmilActivity::class.java)
                intent.putExtra("name", name)
                ActivityLauncher.start(this, intent, false)
                mPhone.setTag(R.id.track_tag, "MyProfile&Click_unbind_phone")
            }
        }

    }


}
