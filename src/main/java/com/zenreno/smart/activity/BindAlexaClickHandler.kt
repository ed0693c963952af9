/*
 * Click handler whose action is fixed by mode when it is built: 0 fetches the Alexa code, 1 goes
 * back, and any other value shows the confirm dialog. Every mode except 1 does nothing unless the
 * activity's platform is "ALEXA".
 */
package com.zenreno.smart.activity

import android.view.View
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.launch

class BindAlexaClickHandler(val activity: BindAlexaActivity, val mode: Int) :
        Function1<View, Unit> {
    override fun invoke(v: View) {
        when (mode) {
            0 -> {
                val platform = activity.platform
                if (platform == "ALEXA") {
                    // Launched in the lifecycle scope, so destroying the activity cancels the
                    // request.
                    activity.lifecycle.coroutineScope.launch {
                        activity.getAlexaCode()
                    }
                }
            }
            1 -> {
                activity.onBackPressed()
            }
            else -> {
                val platform = activity.platform
                if (platform == "ALEXA") {
                    activity.showConfirmDialog()
                }
            }
        }
    }
}
