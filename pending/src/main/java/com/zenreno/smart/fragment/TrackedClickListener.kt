/*
 * A click listener that, unless the click follows the last one too quickly, tries to switch Wi-Fi
 * on or else opens a Wi-Fi screen, then reports a tracking event taken from the clicked view's
 * tag. The AspectJ join point is built by hand from the static part so the view can be read from
 * its arguments. Any exception is caught and printed, not passed on.
 */
package com.zenreno.smart.fragment

import android.content.Intent
import android.net.wifi.WifiManager
import android.provider.Settings
import android.view.View

import com.zenreno.sdk.R
import com.zenreno.smart.sdk.track.TrackHelper
import com.zenreno.smart.widget.circledialog.inter.ClickListener

import aspect.ClickAspect

import clickguard.ClickAspectGuard

import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.runtime.reflect.Factory

class TrackedClickListener(val fragment: DevicesFragment2) : ClickListener {
    companion object {
        // Join point of the click advice woven into onClick
        @JvmField
        val onClickStaticPart: JoinPoint.StaticPart =
            Factory("DevicesFragment2.kt", TrackedClickListener::class.java).let { factory ->
                factory.makeSJP(
                    "method-execution",
                    factory.makeMethodSig(
                        "1", "onClick", "com.zenreno.smart.fragment.DevicesFragment2\$gotoAddPage\$1",
                        "android.view.View", "v", "", "void"
                    ),
                    863
                )
            }

        @JvmStatic
        fun openWifiSettings(o: TrackedClickListener) {
            // A false result means Wi-Fi could not be switched on directly, so a system screen is
            // opened instead; on success nothing opens.
            if (!o.fragment.wifiManager.setWifiEnabled(true)) {     //打开wifi
                // From Android Q on, the Wi-Fi settings panel is shown; older versions get the
                // network picker.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    //进入wifi设置
                    val intent = Intent(Settings.Panel.ACTION_WIFI)
                    o.fragment.requireActivity().startActivity(intent)
                } else {
                    val intent = Intent(WifiManager.ACTION_PICK_WIFI_NETWORK)
                    o.fragment.requireActivity().startActivity(intent)
                }
            }
        }
    }

    override fun onClick(view: View?) {
        val joinPoint = Factory.makeJP(onClickStaticPart, this, this, view)
        ClickAspect.aspectOf()
        val proceedingJoinPoint: JoinPoint = joinPoint as ProceedingJoinPoint
        // Skips fast repeated clicks, then reports the tracking tag of the clicked view
        if (!ClickAspectGuard.isFastClick()) {
            try {
                openWifiSettings(this)
                // Only the first View argument counts: the method returns after it, tagged or not.
                for (arg in proceedingJoinPoint.args) {
                    if (arg is View) {
                        val tag = arg.getTag(R.id.tag_click_event)
                        if (tag != null) {
                            // The first two parts of the tag go to trackEvent, e.g. "home&add"
                            // gives trackEvent("home", "add"); a tag without "&" makes parts[1]
                            // throw, which the catch prints.
                            val parts = tag.toString().split("&")
                            TrackHelper.trackEvent(parts[0], parts[1])
                        }
                        return
                    }
                }
                return
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
