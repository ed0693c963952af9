/*
 * Shows a screen with two option rows, each passing its clicks to its own listener. When a
 * SceneCmd event arrives, it closes itself and starts another screen through ActivityLauncher.
 * Registration with the event bus in onCreate and removal in onDestroy mean events are received
 * only between those two calls.
 */
package com.zenreno.smart.activity

import android.os.Bundle
import databinding.SceneRecommendBinding
import scene.SceneCmd
import com.zenreno.smart.sdk.EventBusHolder
import launcher.ActivityLauncher
import listeners.ToggleClickListener
import listeners.WeekendClickListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SceneRecommendActivity : BaseActivity() {

    companion object {
        const val TYPE_DEFAULT = 0
    }

    private val binding: SceneRecommendBinding by lazy(LazyThreadSafetyMode.NONE) {
        SceneRecommendBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupStatusBar()
        setupTitleBar()

        EventBusHolder.register(this)

        binding.toggleOption.setOnClickListener(ToggleClickListener(this))
        binding.weekendOption.setOnClickListener(WeekendClickListener(this))
    }

    override fun viewName() = if ((this as Any) !is AccountConfirmActivity) "SceneRecommendActivity" else ""

    override fun onDestroy() {
        super.onDestroy()
        EventBusHolder.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSceneCmdAdd(event: SceneCmd) {
        // The guard stops a repeated event from finishing this activity again and launching a
        // second screen.
        if (isFinishing) {
            return
        }
        finish()
        ActivityLauncher.start(this, 1)
    }
}
