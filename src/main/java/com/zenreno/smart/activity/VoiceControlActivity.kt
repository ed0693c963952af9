/*
 * Shows the voice assistance screen, where two rows each open a tutorial web page on a dark
 * background. The page language comes from the signed-in user in the session. Each tap sends a
 * tracking event, works out the lang query value, then launches the page through WebPageLauncher
 * with request code 112. The Alexa row and its divider are hidden at the end of setup.
 */
package com.zenreno.smart.activity

import android.os.Bundle
import android.view.View
import com.zenreno.smart.R
import com.zenreno.smart.refactor.extensions.setOnSafeClickListener
import app.container.AppContainer
import com.zenreno.smart.sdk.track.TrackHelper
import databinding.VoiceControlBinding

class VoiceControlActivity : BaseActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Inflated on first access, which happens in setContentView, so every later binding use reuses
     * the same view tree.
     */
    private val binding: VoiceControlBinding by lazy {
        VoiceControlBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initToolbar()
        setTitle(R.string.app_voice_assistance)
        setToolbarMenu(null)
        binding.rlSpeakerConnection.setOnSafeClickListener {
            TrackHelper.trackActProps("VoiceControl", "Click_stereo_connect_faq", null, true)
            // Branches are tested top to bottom and the first match wins. A null user or null
            // field fails every comparison and falls to "en". Example: countryIso "RU" with
            // countryCode "7" gives "ru", but countryIso "RU" with countryCode "86" gives "cn"
            // because the countryCode check comes first.
            val lang = when {
                AppContainer.getInstance().session
                    .getUser()?.countryIso?.lowercase() == "cn" -> "cn"
                AppContainer.getInstance().session
                    .getUser()?.countryCode?.lowercase() == "86" -> "cn"
                AppContainer.getInstance().session.getUser()?.countryIso?.lowercase() == "ru" -> "ru"
                AppContainer.getInstance().session.getUser()?.region?.lowercase() == "ru" -> "ru"
                // Unlike the branches above, countryCode is not lowercased here, so only the exact
                // string "81" matches.
                AppContainer.getInstance().session.getUser()?.countryCode == "81" -> "ja"
                else -> "en"
            }
            val url = "https://files.vendor.example/rr_app/use-tutorial.html?lang=$lang"
            val title = getString(R.string.p20_speaker_connection)
            WebPageLauncher.launch(
                webPageType = WebPageType.TUTORIAL,
                activity = this@VoiceControlActivity,
                url = url,
                title = title,
                isDarkBackground = true,
                requestCode = 112
            )

        }
        binding.rlSpeakerDesignateCleaningRoom.setOnSafeClickListener {
            TrackHelper.trackActProps("VoiceControl", "Click_stereo_clean_faq", null, true)
            // This page only tells "cn" from "en", so a Russian or Japanese user gets "en" here
            // but not on the connection row.
            val lang = when {
                AppContainer.getInstance().session
                    .getUser()?.countryIso?.lowercase() == "cn" -> "cn"
                AppContainer.getInstance().session
                    .getUser()?.countryCode?.lowercase() == "86" -> "cn"
                else -> "en"
            }
            val url = "https://files.vendor.example/rr_app/cleanroom-tutorial.html?lang=$lang"
            val title = getString(R.string.p20_speaker_control)
            WebPageLauncher.launch(
                webPageType = WebPageType.TUTORIAL,
                activity = this@VoiceControlActivity,
                url = url,
                title = title,
                isDarkBackground = true,
                requestCode = 112
            )
        }
        // Set after the listeners and with no condition, so this screen never shows the Alexa row.
        binding.bindAlexa.visibility = View.GONE
        binding.includeDivider.divider.visibility = View.GONE
    }

    override fun viewName() = "VoiceControlActivity"
}
