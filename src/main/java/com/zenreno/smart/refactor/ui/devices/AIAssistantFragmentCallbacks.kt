package com.zenreno.smart.refactor.ui.devices

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Refreshes the floating tips of [fragment] whenever the AI Assistant content
 * fragment is resumed, started or has created its view.
 */
class AIAssistantFragmentCallbacks(private val fragment: DevicesFragmentV2) :
    FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
        // Matched by tag only; every other fragment under this manager is ignored.
        if (f.tag == "AIAssistantContent") {
            fragment.updateFloatingTips()
        }
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        if (f.tag == "AIAssistantContent") {
            fragment.updateFloatingTips()
        }
    }

    /**
     * Several lifecycle steps fire per showing, so updateFloatingTips runs repeatedly and must
     * tolerate repeats.
     */
    override fun onFragmentViewCreated(
        fm: FragmentManager,
        f: Fragment,
        v: View,
        savedInstanceState: Bundle?
    ) {
        if (f.tag == "AIAssistantContent") {
            fragment.updateFloatingTips()
        }
    }
}
