package com.zenreno.smart.activity

import android.view.View

/** Shows the Bind Alexa entry and its divider. */
fun showBindAlexaViews(activity: VoiceControlActivity) {
    activity.binding.bindAlexa.visibility = View.VISIBLE
    // The divider is made visible together with the entry; nothing here hides either.
    activity.binding.includeDivider.divider.visibility = View.VISIBLE
}
