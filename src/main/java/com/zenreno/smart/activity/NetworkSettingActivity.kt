/*
 * Screen with a single switch for a network setting. It binds the layout lazily, shows the checked
 * state stored in PreferenceUtils and passes later changes to a NetworkCheckWatcher built with
 * this activity.
 */
package com.zenreno.smart.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.zenreno.smart.R
import com.zenreno.smart.utils.PreferenceUtils
import com.zenreno.smart.widget.WatchableSwitch
import databinding.ToolbarBinding as IncludeToolbarBinding
import databinding.NetworkSettingBinding

class NetworkSettingActivity : BaseActivity() {

    /**
     * Looks up the switch, the tip text and the toolbar in that order. missingId tracks the
     * current lookup, so the exception names the first view that is absent.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(R.layout.activity_network_setting, null, false)
        var missingId = R.id.network_switch
        val networkSwitch = ViewBindings.findChildViewById<WatchableSwitch>(view, missingId)
        if (networkSwitch != null) {
            missingId = R.id.tv_network_tip
            val tip = ViewBindings.findChildViewById<TextView>(view, missingId)
            if (tip != null) {
                missingId = R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<View>(view, missingId)
                if (toolbar != null) {
                    // the included toolbar is bound but not kept by this binding
                    IncludeToolbarBinding.bind(toolbar)
                    return@lazy NetworkSettingBinding(view as LinearLayout, networkSwitch, tip)
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initToolbar()
        setTitle(R.string.network_setting)
        setToolbarMenu(null)
        // The stored state is applied before the watcher is attached, so loading it happens while
        // no watcher is in place.
        binding.networkSwitch.isChecked = PreferenceUtils.getCheckedState(this)
        binding.networkSwitch.setCheckWatcher(NetworkCheckWatcher(this))
    }

    /**
     * Screen name reported for this activity; an AgreementActivity instance would get an empty
     * name.
     */
    override fun viewName(): String {
        return when (this as Any) {
            is AgreementActivity -> {
                ""
            }
            else -> {
                "NetworkSettingActivity"
            }
        }
    }
}
