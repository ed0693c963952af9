/*
 * Maps each debug-type radio button on the developer screen to an integer code from 1 to 10 and
 * saves it with AppPreferences.putMiscInt under "rn_debug_type". One option, debugTypeTest1, also
 * stores the host and port typed on the screen, joined as "host:port", in the default shared
 * preferences under "debug_http_host". Every change then calls the activity's
 * updateAfterSaleDebugFlag.
 */
package com.zenreno.smart.activity

import android.preference.PreferenceManager
import android.widget.RadioGroup
import com.zenreno.smart.R
import com.zenreno.smart.utils.AppPreferences

class DebugTypeCheckListener(val activity: DeveloperActivity) : RadioGroup.OnCheckedChangeListener {
        override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
            var type: Int
            val activity = activity
            // An id with no branch here saves nothing, yet it still reaches
            // updateAfterSaleDebugFlag below.
            when (checkedId) {
                R.id.debugTypeNone -> {
                    type = 1
                    AppPreferences.putMiscInt(activity, type, "rn_debug_type")
                }
                R.id.debugTypeAndroidEmulator -> {
                    type = 2
                    AppPreferences.putMiscInt(activity, type, "rn_debug_type")
                }
                R.id.debugTypeWiFi -> {
                    type = 3
                    AppPreferences.putMiscInt(activity, type, "rn_debug_type")
                }
                R.id.debugTypeCustom -> {
                    type = 4
                    AppPreferences.putMiscInt(activity, type, "rn_debug_type")
                }
                R.id.debugTypeOnline -> {
                    type = 5
                    AppPreferences.putMiscInt(activity, type, "rn_debug_type")
                }
                R.id.debugTypeInner -> {
                    type = 6
                    AppPreferences.putMiscInt(activity, type, "rn_debug_type")
                }
                R.id.debugTypeTest -> {
                    type = 7
                    AppPreferences.putMiscInt(activity, type, "rn_debug_type")
                }
                R.id.debugTypeTest1 -> {
                    type = 8
                    AppPreferences.putMiscInt(activity, type, "rn_debug_type")
                    // The fields are read only when this option becomes checked, so later edits to
                    // host or port are not saved until it is checked again.
                    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
                    // trim { it <= ' ' } drops leading and trailing spaces and control characters.
                    // For example, " localhost " and "8081" give "localhost:8081", while two empty
                    // fields give just ":".
                    val host: String = activity.binding.hostInput.getText().toString().trim { it <= ' ' }
                    val port = activity.binding.portInput.getText().toString().trim { it <= ' ' }
                    sharedPreferences.edit().putString("debug_http_host", "$host:$port").apply()
                }
                R.id.debugTypeTest2 -> {
                    type = 9
                    AppPreferences.putMiscInt(activity, type, "rn_debug_type")
                }
                R.id.debugTypeTest3 -> {
                    type = 10
                    AppPreferences.putMiscInt(activity, type, "rn_debug_type")
                }
            }
            activity.updateAfterSaleDebugFlag()
        }
    }
