package com.zenreno.smart.activity

import android.view.View

/** The help screen's WeChat row (the cn region): opens the WeChat app where it is installed. */
class WechatClickListener(private val kind: Int) : (View) -> Unit {
    override fun invoke(v: View) {
        val context = v.context
        context.packageManager.getLaunchIntentForPackage("com.tencent.mm")?.let { context.startActivity(it) }
    }
}
