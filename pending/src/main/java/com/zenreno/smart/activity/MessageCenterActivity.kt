/*
 * Hosts the message center screen and, on creation, acts on extras in the launching intent. A
 * share or system extra gives the fragment tagged "2" a one-shot callback that opens
 * MessageListActivity with a type value and records a click, then asks that fragment to refresh. A
 * goto_msg or goto_msg_url extra may open a web page instead and record the open time. The title
 * bar's top margin tracks an observed inset value while the activity lives.
 */
package com.zenreno.smart.activity

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.o0OoOo0_2
import com.zenreno.internal.common.util.EventTracker
import com.zenreno.smart.R
import com.zenreno.smart.fragment.MessageCenterEntry
import com.zenreno.smart.refactor.extensions.ActivityExtensions
import com.zenreno.smart.refactor.ui.devices.ActivityNavigator
import com.zenreno.smart.utils.ThemeUtils
import databinding.MessageCenterBinding

class MessageCenterActivity : BaseActivity() {

    /**
     * Built on first access, which is the setContentView call in onCreate.
     */
    private val binding by lazy {
        MessageCenterBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityExtensions.enableEdgeToEdge(this)
        setContentView(binding.root)
        initViews()

        initToolbar(null)
        // The title bar and the status bar share the colour resolved from the rr_bg_color theme
        // attribute.
        binding.titleBar.root.setBackgroundColor(ThemeUtils.resolveColorAttr(this, R.attr.rr_bg_color, 0))
        window.statusBarColor = ThemeUtils.resolveColorAttr(this, R.attr.rr_bg_color, 0)

        val mBundle = intent?.extras
        // Extras are checked in order and only the first match acts, so a share extra wins over
        // system and URL ones; with the empty default, an empty value counts as absent.
        if (mBundle != null && mBundle.getString("goto_msg_share", "").isNotEmpty()) {
            // If no fragment has this tag, the cast gives null and this extra is ignored.
            val fragment = supportFragmentManager.findFragmentByTag("2") as MessageCenterEntry?
            fragment?.also {
                // The callback clears itself before navigating, so it runs at most once.
                it.onRetry = {
                    it.onRetry = null
                    val intent = Intent(this, MessageListActivity::class.java)
                    intent.putExtra("type", 3)
                    ActivityNavigator.navigate(this, intent, false)
                    EventTracker.trackClick("3")
                }
                it.refreshMessages()
            }
        } else if (mBundle != null && mBundle.getString("goto_msg_system", "").isNotEmpty()) {
            val fragment = supportFragmentManager.findFragmentByTag("2") as MessageCenterEntry?
            fragment?.also {
                // Same one-shot pattern as the share branch, passing type 1 and click id "1".
                it.onRetry = {
                    it.onRetry = null
                    val intent = Intent(this, MessageListActivity::class.java)
                    intent.putExtra("type", 1)
                    ActivityNavigator.navigate(this, intent, false)
                    EventTracker.trackClick("1")
                }
                it.refreshMessages()
            }
        } else if (mBundle != null && (mBundle.getString("goto_msg") != null || mBundle.getString("goto_msg_url") != null)) {
            val gotoUrl = mBundle.getString("goto_msg_url", "")
            if (gotoUrl.isNotEmpty()) {
                WebLauncherHolder.open(this, mBundle.getString("goto_msg_url"), mBundle.getString("title") ?: "")
                // One timestamp is taken and passed to both tracking calls.
                val currentTimeMillis = System.currentTimeMillis()

                EventTracker.trackMessageOpen(currentTimeMillis, "1")
                EventTracker.trackTimestamp(currentTimeMillis)
            }
        }

        // Offset the title bar by each new top inset value
        o0OoOo0_2.OooO0o0(ActivityExtensions.lifecycleOwnerOf(this)).observe(this) { topInset ->
            this.binding.titleBar.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = topInset
            }
        }
    }

    override fun viewName(): String {
        return if ((this as Any) is AgreementActivity) {
            ""
        } else {
            "MessageCenterActivity"
        }
    }
}
