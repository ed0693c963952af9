/*
 * Serves as a click handler on the developer page, with index choosing the action: two crash
 * tests, five screens opened with startActivity, a QR scan launched for a result, and, for every
 * other index, the plugin-package debug screen.
 */
package com.zenreno.smart.activity

import android.content.Intent
import android.view.View
import com.zenreno.smart.refactor.ui.develop.BlueProxyCheckActivity
import com.zenreno.smart.refactor.ui.develop.ImageSaveActivity
import com.zenreno.smart.refactor.ui.develop.InboxCheckActivity
import com.zenreno.smart.refactor.ui.develop.MarketingCheckActivity
import com.zenreno.smart.refactor.ui.qrcode.QRCodeScanActivity

/**
 * 开发者页面入口点击事件
 * [index] 内部动作索引，相当于 when case 下标
 * */
class DeveloperClickAction(
    private val activity: DeveloperActivity,
    private val index: Int
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        when (index) {
            //生成java crash
            0 -> view.postDelayed(CrashTestRunnable(activity, 0), 3000)
            //生成子线程 crash
            1 -> {
                // Index 1 crashes on a new background thread, whereas index 0 posts its crash to
                // the view's thread after a three-second delay.
                Thread(CrashTestRunnable(activity, 1)).start()
            }

            //图片保存
            2 -> activity.startActivity(Intent(activity, ImageSaveActivity::class.java))
            3 -> activity.startActivity(Intent(activity, MarketingCheckActivity::class.java))
            //RN功能检测
            4 -> activity.startActivity(Intent(activity, RNTestActivity::class.java))
            //消息模块检测
            5 -> activity.startActivity(Intent(activity, InboxCheckActivity::class.java))
            //蓝牙代理调试
            6 -> activity.startActivity(Intent(activity, BlueProxyCheckActivity::class.java))
            //扫码（商城会员中心场景）
            7 -> {
                // Going through resultLauncher rather than startActivity routes the scanner's
                // result back to the callback the activity registered for it.
                activity.resultLauncher.launch(Intent(activity, QRCodeScanActivity::class.java).apply {
                    putExtra("scene", "MallMemberCenter")
                })
            }
            //插件包调试入口
            else -> activity.startActivity(Intent(activity, DevPluginPackageActivity::class.java))
        }
    }
}
