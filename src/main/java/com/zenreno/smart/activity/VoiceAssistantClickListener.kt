package com.zenreno.smart.activity

import com.zenreno.smart.adapter.VoiceAssistantAdapter
import model.VoiceAssistant

/** A voice assistant tapped on VoiceControlDirectActivity: its tutorial opens in the app's browser under its name. */
class VoiceAssistantClickListener(adapter: VoiceAssistantAdapter, private val activity: VoiceControlDirectActivity) :
    (VoiceAssistant) -> Unit {
    override fun invoke(item: VoiceAssistant) {
        WebPageLauncher.launch(WebPageType.TUTORIAL, activity, item.url, activity.getString(item.title), true, 112)
    }
}
