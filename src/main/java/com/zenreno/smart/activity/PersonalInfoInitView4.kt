/*
 * Handles a tap on the email row. An empty email field starts the bind screen with argument 1;
 * otherwise the unbind screen gets the email text as its "name" extra. Each branch tags mEmail
 * with a tracking string.
 */
package com.zenreno.smart.activity

import android.content.Intent
import android.view.View
import com.zenreno.smart.R
import launcher.ActivityLauncher

 class PersonalInfoInitView4(val activity: PersonalInfoActivity) : (View) -> Unit {

     override fun invoke(it: View) {
        //未绑定邮箱则去绑定,手机和邮箱都已绑定时才可解绑邮箱
        with(activity){
            if (mEmailView.text.isEmpty()){
                BindPhoneEmailActivity.start(this, 1)
                mEmail.setTag(R.id.track_tag, "MyProfile&Click_bind_email")
            } else if (mPhoneView.text.isNotEmpty()){
                val name = mEmailView.text.toString()
                val intent = Intent(this, UnbindPhoneEmilActivity::class.java)
                intent.putExtra("name", name)
                ActivityLauncher.start(this, intent, false)
                mEmail.setTag(R.id.track_tag, "MyProfile&Click_unbind_email")
            }
        }
    }


}
