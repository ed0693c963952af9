/*
 * Edits the React Native debug settings. A switch turns debugging on or off, and the host and port
 * fields are shown only while it is on. The switch state is saved at once. The host and port are
 * saved when the activity stops, and only if the fields are visible. At that point the host is
 * also pushed into the packager host field by reflection, and the combined host and port are
 * written out for the debug server.
 */
package com.zenreno.smart.activity

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import androidx.core.view.isGone
import com.facebook.react.modules.systeminfo.AndroidInfoHelpers
import com.zenreno.smart.R
import com.zenreno.smart.utils.AppPreferences
import app.ui.binding.SettingsEditBinding
import java.lang.reflect.Field

class ODMDeveloperActivity : BaseActivity() {

    private val bindingLazy = lazy { SettingsEditBinding.inflate(layoutInflater) }
    private val binding get() = bindingLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initToolbarHeading()
        setNavigationClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        setToolbarTitle(getString(R.string.settings_developer_tool))

        // The same rn-debug flag drives both the field container and the switch, so the two start
        // in agreement.
        val enabled = AppPreferences.getMiscBoolean(this@ODMDeveloperActivity, "rn-debug")
        binding.container.isGone = !enabled

        binding.inputOne.setText(AppPreferences.getMiscString(this@ODMDeveloperActivity, "rn_debug_ip", "192.168.1.52"))
        binding.inputTwo.setText(AppPreferences.getMiscString(this@ODMDeveloperActivity, "rn_debug_port_device", ""))
        // Storing 2 here makes onStop use the entered device port when it builds the host string.
        AppPreferences.setMiscInt(this@ODMDeveloperActivity, 2, "rn_debug_type")

        binding.settingItem.setOnClickListener {
        }

        binding.toggleSwitch.isChecked = enabled
        binding.toggleSwitch.setOnCheckedChangeListener { _, isChecked ->
            AppPreferences.setMiscBoolean(this@ODMDeveloperActivity, value = isChecked, key = "rn-debug")
            binding.container.isGone = isChecked.not()
        }
    }

    override fun onStop() {
        super.onStop()
        if (binding.container.visibility == View.VISIBLE) {
            // Characters up to and including the space character are trimmed from both ends.
            val ip = binding.inputOne.text.toString().trim { it <= ' ' }

            // Point the React Native packager host at the entered address
            try {
                val field: Field = AndroidInfoHelpers::class.java.getDeclaredField("metroHostPropValue")
                field.isAccessible = true

                // The field is static, so null is passed as the target. Any reflection failure is
                // printed, and the settings below are still saved.
                field.set(null, ip)

                val change = field.get(null) as String
                println("Updated metroHostPropValue: $change")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val devicePort = binding.inputTwo.text.toString().trim { it <= ' ' }

            AppPreferences.setMiscString(this@ODMDeveloperActivity, "rn_debug_ip", ip)
            AppPreferences.setMiscString(this@ODMDeveloperActivity, "rn_debug_port_device", devicePort)

            val type = AppPreferences.getMiscInt(this@ODMDeveloperActivity, "rn_debug_type")
            // With type 2, host devhost and port 8081 give devhost:8081; any other type gives
            // devhost: with an empty port.
            val port = if (type == 2) devicePort else ""
            val content = "$ip:$port"
            // debug_http_host in the default shared preferences is the key React Native's dev
            // support reads for the packager address; apply writes it in the background.
            PreferenceManager.getDefaultSharedPreferences(this)
                .edit()
                .putString("debug_http_host", content)
                .apply()
        }
    }

    override fun viewName(): String = "ODMDeveloperActivity"
}
