/*
 * Shows the voice assistance screen as a two-column grid of assistant entries, each with a title,
 * an icon and a tutorial URL, bound through VoiceAssistantAdapter. The click listener is attached
 * first. The fixed list is then written into the adapter's items, and refresh is called to redraw.
 */
package com.zenreno.smart.activity

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.zenreno.smart.R
import com.zenreno.smart.adapter.VoiceAssistantAdapter
import app.container.AppContainer as RRSdkManager
import databinding.VoiceControlDirectBinding
import model.VoiceAssistant
import utils.ListUtils

class VoiceControlDirectActivity : BaseActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val binding: VoiceControlDirectBinding by lazy {
        VoiceControlDirectBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initToolbar()
        setTitle(R.string.app_voice_assistance)
        setToolbarMenu(null)

        val adapter = VoiceAssistantAdapter()
        // With two columns, the three entries fill one full row and half of a second.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.adapter = adapter

        // The listener is given the adapter itself, so it works from the same items list that is
        // filled below.
        adapter.clickListener = VoiceAssistantClickListener(adapter, this)

        // Language code by user region; the result is not used further here
        val lang = when {
            RRSdkManager.getInstance().session
                .getUser()?.countryIso?.lowercase() == "cn" -> "cn"

            RRSdkManager.getInstance().session
                .getUser()?.countryCode?.lowercase() == "86" -> "cn"

            RRSdkManager.getInstance().session.getUser()?.countryIso?.lowercase() == "ru" -> "ru"

            RRSdkManager.getInstance().session.getUser()?.region?.lowercase() == "ru" -> "ru"

            // countryCode is compared without lowercasing, so only the exact string "81" maps to
            // "ja".
            RRSdkManager.getInstance().session.getUser()?.countryCode == "81" -> "ja"
            else -> "en"
        }
        // Ids run 1, 3, 2 in this list, and this list order, not the id order, is what goes into
        // the adapter.
        val data = ListUtils.asList(
            VoiceAssistant(
                id = 1,
                title = R.string.p20_speaker_xiaoai,
                icon = R.drawable.icon_small_assistant_xiaoai,
                url = "https://files.vendor.example/rr_app/use-tutorial.html?type=xiaoai"
            ),
            VoiceAssistant(
                id = 3,
                title = R.string.p20_speaker_tianmao,
                icon = R.drawable.icon_small_assistant_tianmao,
                url = "https://files.vendor.example/rr_app/use-tutorial.html?type=tianmao"
            ),
            VoiceAssistant(
                id = 2,
                title = R.string.p20_speaker_xiaodu,
                icon = R.drawable.icon_small_assistant_xiaodu,
                url = "https://files.vendor.example/rr_app/use-tutorial.html?type=xiaodu"
            ),
        )

        // Clear followed by addAll leaves the adapter holding exactly these three entries,
        // whatever it held before.
        adapter.items.apply {
            clear()
            addAll(data)
        }
        // The items were changed in place, so refresh is called afterwards to let the adapter
        // redraw.
        adapter.refresh()
    }

    override fun viewName() = "VoiceControlDirectActivity"
}
