/*
 * Developer settings screen that loads stored React Native debug options into its views on create
 * and writes edited values back on stop. onCreate fills the host and per-module port fields from
 * AppPreferences, checks the radio for the stored debug type and wires switches that save their
 * flags at once, while text fields are persisted only in onStop. onStop also joins the host with
 * the port of the selected type into the "debug_http_host" entry of the default shared preferences
 * and patches the Metro host through reflection. updateAfterSaleDebugFlag derives
 * "rn-debug-after-sale" from "rn-debug" and the type, and runs on create, after a radio change and
 * on stop.
 */
package com.zenreno.smart.activity

import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import app.container.AppContainer
import databinding.DeveloperBinding
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import app.network.UserSession
import com.facebook.react.modules.systeminfo.AndroidInfoHelpers
import com.zenreno.internal.common.util.TimeZoneUtils
import com.zenreno.smart.R
import com.zenreno.smart.refactor.extensions.setClickAction
import com.zenreno.smart.sdk.DeviceManager
import com.zenreno.smart.sdk.SdkUtils
import com.zenreno.smart.sdk.bean.RRUser
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.utils.AppUiUtils

class DeveloperActivity : BaseActivity() {

    /**
     * Inflated on first access, which setContentView in onCreate triggers; onStop reads the same
     * instance, so the values it saves are the ones shown on screen.
     */
    val binding by lazy {
        DeveloperBinding.inflate(layoutInflater)
    }

    /**
     * Registered while the activity is constructed, as registerForActivityResult must happen
     * before the activity starts; the empty callback drops the result of every screen launched
     * through it.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    /**
     * Returning false lets the screen open with no signed-in user, which is why the user info
     * block below is guarded by a null check.
     */
    override fun requiresLogin(): Boolean {
        return false
    }

    override fun viewName(): String {
        return ""
    }

    /**
     * The after-sale flag is false whenever "rn-debug" is off, otherwise true only for type 10.
     * Example: debug on with type 10 gives true; moving the radio to 3 reruns this and gives
     * false.
     */
    fun updateAfterSaleDebugFlag() {
        if (!AppPreferences.getMiscBoolean(this@DeveloperActivity, "rn-debug")) {
            AppPreferences.setMiscBoolean(
                this@DeveloperActivity, "rn-debug-after-sale", false
            )
        }else{
            val rnDebugType = AppPreferences.getMiscInt(this@DeveloperActivity, "rn_debug_type");
            val b = rnDebugType == 10
            AppPreferences.setMiscBoolean(this@DeveloperActivity, "rn-debug-after-sale", b)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initToolbarHeading()
        setNavigationClickListener { finish() }
        setToolbarTitle(getString(R.string.developer))
        // The group holding the host and port fields is shown or hidden once here from the stored
        // flag; toggling switchThree later does not change it, and onStop saves these fields only
        // while the group is visible.
        val open = AppPreferences.getMiscBoolean(this, "rn-debug")
        binding.groupOne.visibility = if (open) View.VISIBLE else View.GONE
        binding.itemTwo.setClickAction {
            startActivity(Intent(this@DeveloperActivity, CardsActivity::class.java));
        }

        // Each field falls back to its own default when nothing is stored; the last four default
        // to empty, so selecting one of those types before filling its port leaves nothing after
        // the colon in the saved host.
        binding.inputName.setText(AppPreferences.getMiscString(this, "rn_debug_ip", "192.168.1.52"))
        binding.inputRetry.setText(AppPreferences.getMiscString(
            this, "rn_debug_port_intelligent",
            "8086"
        ))
        binding.inputPassword.setText(AppPreferences.getMiscString(
            this, "rn_debug_port_device",
            "8081"
        ))
        binding.inputUser.setText(AppPreferences.getMiscString(
            this, "rn_debug_port_card",
            "8082"
        ))

        binding.inputHost.setText(AppPreferences.getMiscString(
            this, "rn_debug_port_device_pair",
            "8087"
        ))
        binding.inputTimeout.setText(AppPreferences.getMiscString(
            this, "rn_debug_port_inner_feedback",
            "8088"
        ))
        binding.inputAddress.setText(AppPreferences.getMiscString(
            this, "rn_debug_port_after_sale",
            "8092"
        ))
        binding.inputInterval.setText(AppPreferences.getMiscString(
            this, "rn_debug_port_profile",
            ""
        ))
        binding.inputThreshold.setText(AppPreferences.getMiscString(
            this, "rn_debug_port_auth",
            ""
        ))
        binding.inputLimit.setText(AppPreferences.getMiscString(
            this, "rn_debug_port_rnTest",
            ""
        ))
        binding.inputDelay.setText(AppPreferences.getMiscString(
            this, "rn_debug_port_message",
            ""
        ))
        // Maps a stored type 1 to 10 to its radio. Any other value, including 0 when nothing was
        // stored, is rewritten as 2 with radio two checked. The change listener is attached only
        // afterwards, so these checks write nothing back.
        val debugType = AppPreferences.getMiscInt(this, "rn_debug_type")
        when (debugType) {
            1 -> binding.radioOne.isChecked = true
            2 -> binding.radioTwo.isChecked = true
            3 -> binding.radioThree.isChecked = true
            4 -> binding.radioFour.isChecked = true
            5 -> binding.radioFive.isChecked = true
            6 -> binding.radioSix.isChecked = true
            7 -> binding.radioSeven.isChecked = true
            8 -> binding.radioEight.isChecked = true
            9 -> binding.radioNine.isChecked = true
            10 -> binding.radioTen.isChecked = true
            else -> {
                AppPreferences.setMiscInt(this, 2, "rn_debug_type")

                binding.radioTwo.isChecked = true
            }
        }

        // Any id outside the ten radios stores DEFAULT_VALUE; the flag is recomputed right away so
        // choosing or leaving radio ten updates the after-sale flag.
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            val type = when (checkedId) {
                R.id.radio_one -> 1
                R.id.radio_two -> 2
                R.id.radio_three -> 3
                R.id.radio_four -> 4
                R.id.radio_five -> 5
                R.id.radio_six -> 6
                R.id.radio_seven -> 7
                R.id.radio_eight -> 8
                R.id.radio_nine -> 9
                R.id.radio_ten -> 10
                else -> DEFAULT_VALUE
            }
            AppPreferences.setMiscInt(this@DeveloperActivity, type, "rn_debug_type")
            updateAfterSaleDebugFlag()
        }
        // Set before the listener is attached, so restoring the state does not rewrite "rn-debug".
        binding.switchThree.isChecked = open
        binding.switchThree.setOnCheckedChangeListener { _, isChecked ->
            val radioType = AppPreferences.getMiscInt(this@DeveloperActivity, "rn_debug_type")
            // Turning the switch on sets "rn-debug", and also the after-sale flag while type 10 is
            // selected. Turning it off clears only "rn-debug".
            if (isChecked) {
                AppPreferences.setMiscBoolean(this@DeveloperActivity, "rn-debug", true)
                if (radioType == 10) {
                    AppPreferences.setMiscBoolean(
                        this@DeveloperActivity,
                        "rn-debug-after-sale", true
                    )
                }
            } else {
                AppPreferences.setMiscBoolean(this@DeveloperActivity, "rn-debug", false)
            }
        }

        // Run once on open so a stale after-sale flag is brought in line with the stored debug
        // flag and type.
        updateAfterSaleDebugFlag()

        binding.itemSix.setClickAction {
            this.resultLauncher.launch(Intent(this, RnWebActivity::class.java))
        }
        // This switch and switchTwo save their flag on each toggle, whereas the text fields wait
        // for onStop.
        binding.switchOne.isChecked = AppPreferences.getMiscBoolean(this, "key-volume-language")
        binding.switchOne.setOnCheckedChangeListener { _, isChecked ->
            AppPreferences.setMiscBoolean(this@DeveloperActivity, "key-volume-language", isChecked)
        }

        binding.itemEight.setClickAction {
            this.resultLauncher.launch(Intent(this, DeviceListActivity::class.java))
        }
        binding.itemNine.setClickAction {
            this.resultLauncher.launch(Intent(this, DeviceSelectActivity::class.java))
        }


        binding.switchTwo.isChecked =
            AppPreferences.getMiscBoolean(this, "key_mall_debug")
        // Visibility follows only the stored value at open; the listener below saves the flag but
        // leaves the group as it is until the screen is opened again.
        binding.groupTwo.visibility = if (binding.switchTwo.isChecked) View.VISIBLE else View.GONE
        binding.switchTwo.setOnCheckedChangeListener { _, isChecked ->
            AppPreferences.setMiscBoolean(
                this@DeveloperActivity,
                "key_mall_debug",
                isChecked
            )
        }
        // The mall host field is saved in onStop only while groupTwo is visible.
        binding.inputEight.setText(AppPreferences.getMiscString(
            this,
            "key_mall_debug_host", "https://malltest.example"
        ))

        binding.itemOne.setClickAction {
            this.resultLauncher.launch(Intent(this, RnWebActivity::class.java))
        }

        binding.itemFive.setClickAction {
            this.resultLauncher.launch(
                Intent(
                    this,
                    MiniAppComboActivity::class.java
                )
            )
        }

        binding.itemFour.setClickAction {
            this.resultLauncher.launch(Intent(this, RnTestListActivity::class.java))
        }

        binding.itemThree.setClickAction {
            this.resultLauncher.launch(Intent(this, OAuthActivity::class.java))
        }

        binding.itemSeven.setClickAction {
            this.resultLauncher.launch(Intent(this, OfficialActivity::class.java))
        }

        val deviceListeners = DeviceManager.deviceListeners
        val eventBus = SdkUtils.eventBus

        // The cast throws ClassCastException if the session is another type; with no user the info
        // text keeps its layout value.
        val currentUser: RRUser? =
            (AppContainer.getInstance().userSession as UserSession).getUser()
        if (currentUser != null) {
            val serversInfo = currentUser.rriot
            // The availability code is looked up once and cached
            if (AppUiUtils.lastState == -1) {
                AppUiUtils.lastState =
                    GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE)
            }
            GeneralUtils.logIndexed(
                AppUiUtils.lastState,
                "googleAvailableCode ",
                "AppUtil"
            )
            val googleAvailableCode = AppUiUtils.lastState
            // gs is false only for the codes 9 and 3; every other result prints true.
            val gs = googleAvailableCode != 9 && googleAvailableCode != 3
            // rriot is printed through its string form, followed by the SDK level and the guessed
            // time zone id.
            binding.titleThree.text = "本地信息：" + "\n\n" +
                    "rriot: $serversInfo" + "\n\n" +
                    "gs -- $gs" + "\n\n" +
                    "android -- " + Build.VERSION.SDK_INT +
                    "\n\n" + "timeZoneId -- " + TimeZoneUtils.guessTimeZoneId() + "\n\n"
        }

        // Density equals densityDpi / 160, so a 440 dpi screen prints "2.75 = 440 / 160".
        // screenLayout is masked to its size bits, giving the 1 to 4 value the label explains.
        val displayMetrics = this.resources.displayMetrics
        val size = "屏幕规格：" + "\n\n" + displayMetrics.widthPixels + "x" +
                displayMetrics.heightPixels + " (" + displayMetrics.density +
                " = " + displayMetrics.densityDpi + " / " + "160)" + "\n\n" +
                this.resources.configuration.screenLayout
            .and(Configuration.SCREENLAYOUT_SIZE_MASK) + " (1 small 2 normal 3 large 4 xlarge)"
        binding.titleTwo.text = size
    }

    /**
     * Saving on stop persists edits whenever the screen leaves the foreground, including when it
     * opens another activity through the launcher.
     */
    override fun onStop() {
        super.onStop()
        if (binding.groupOne.visibility == View.VISIBLE) {
            // Trimming characters up to ' ' strips spaces and control characters from both ends,
            // so pasted whitespace does not reach the host or ports.
            val host = binding.inputName.text.toString().trim { it <= ' ' }
            // Overrides the Metro bundler host that React Native resolves
            try {
                // The field is static, so get and set take null as receiver; any failure, such as
                // the field being absent, is only printed and the preferences below are still
                // saved.
                val field =
                    AndroidInfoHelpers::class.java.getDeclaredField("metroHostPropValue")
                field.isAccessible = true
                field[null] = host
                val updatedValue = field[null] as String
                println("Updated metroHostPropValue: $updatedValue")
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The local names do not describe these inputs; what matters is the key each is
            // written to below and its place in the type order used to pick the port.
            val http = binding.inputRetry.text.toString().trim { it <= ' ' }
            val ws = binding.inputPassword.text.toString().trim { it <= ' ' }
            val web = binding.inputUser.text.toString().trim { it <= ' ' }
            val user = binding.inputHost.text.toString().trim { it <= ' ' }
            val pwd = binding.inputTimeout.text.toString().trim { it <= ' ' }
            val host1 = binding.inputInterval.text.toString().trim { it <= ' ' }
            val timeout = binding.inputThreshold.text.toString().trim { it <= ' ' }
            val interval = binding.inputLimit.text.toString().trim { it <= ' ' }
            val threshold = binding.inputDelay.text.toString().trim { it <= ' ' }
            val limit = binding.inputAddress.text.toString().trim { it <= ' ' }


            AppPreferences.setMiscString(this@DeveloperActivity, "rn_debug_ip", host)
            AppPreferences.setMiscString(
                this@DeveloperActivity,
                "rn_debug_port_intelligent",
                http
            )
            AppPreferences.setMiscString(
                this@DeveloperActivity,
                "rn_debug_port_device",
                ws
            )
            AppPreferences.setMiscString(this@DeveloperActivity, "rn_debug_port_card", web)

            AppPreferences.setMiscString(this@DeveloperActivity, "rn_debug_port_device_pair", user)
            AppPreferences.setMiscString(
                this@DeveloperActivity,
                "rn_debug_port_inner_feedback",
                pwd
            )
            AppPreferences.setMiscString(
                this@DeveloperActivity,
                "rn_debug_port_profile",
                host1
            )
            AppPreferences.setMiscString(
                this@DeveloperActivity,
                "rn_debug_port_auth",
                timeout
            )
            AppPreferences.setMiscString(this@DeveloperActivity, "rn_debug_port_rnTest", interval)
            AppPreferences.setMiscString(this@DeveloperActivity, "rn_debug_port_message", threshold)
            AppPreferences.setMiscString(this@DeveloperActivity, "rn_debug_port_after_sale", limit)

            // Runs again on leaving so the after-sale flag also reflects switchThree having been
            // turned off, which its listener does not recompute.
            updateAfterSaleDebugFlag()

            val debugType = AppPreferences.getMiscInt(
                this, "rn_debug_type"
            )
            // Picks the port of the selected type: 1 uses the intelligent port field, 2 the device
            // port, and so on up to 10 for the after-sale port. Example: host H with type 2 and
            // device port 8081 stores "H:8081"; an unknown type stores "H:".
            val addr = when (debugType) {
                1 -> http
                2 -> ws
                3 -> web
                4 -> user
                5 -> pwd
                6 -> host1
                7 -> timeout
                8 -> interval
                9 -> threshold
                10 -> limit
                else -> ""
            }
            // React Native's developer settings read "debug_http_host" from the default shared
            // preferences as the packager host and port, so this decides where bundles are loaded
            // from.
            PreferenceManager.getDefaultSharedPreferences(this)
                .edit().putString(
                    "debug_http_host",
                    "$host:$addr"
                ).apply()
        }
        // Saved only while the mall group is visible, that is when the mall debug switch was on as
        // the screen opened.
        if (binding.groupTwo.visibility == View.VISIBLE) {
            val host = binding.inputEight.text.toString().trim { it <= ' ' }
            AppPreferences.setMiscString(this, "key_mall_debug_host", host)
        }

    }

    companion object {
        /**
         * Stored as the type when the checked id is none of the ten radios; onCreate treats it
         * like any unknown type and resets it to 2.
         */
        const val DEFAULT_VALUE = 0
    }
}
