/*
 * Sets the "google_rate" preference to true whenever it is invoked, ignoring its argument.
 */
package com.zenreno.smart.activity

import com.zenreno.smart.utils.PreferenceUtils

internal class GoogleRateFlagSetter(private val activity: HomeActivity) : (Void?) -> Unit {
    override fun invoke(unused: Void?) {
        PreferenceUtils.putBoolean(activity, "google_rate", true)
    }
}
