package com.zenreno.smart.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.logging.Logger2
import com.zenreno.smart.R
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import databinding.ToolbarBinding

/**
 * Base of the signed-in user's account screens: a Hilt activity (view models from the Hilt factory) whose layout
 * [layoutId] (with its toolbar) goes into the page's container. [pageId] names the screen.
 */
abstract class BaseEntryActivity(val pageId: Int) : AppCompatActivity(), GeneratedComponentManagerHolder {
    private val componentManager by lazy { ActivityComponentManager(this) }
    private var loading: View? = null

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = Logger2.wrapFactory(this, super.defaultViewModelProviderFactory)

    abstract val layoutId: Int

    abstract val hasBackButton: Boolean

    abstract val tag: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_entry_base)
        LayoutInflater.from(this).inflate(layoutId, findViewById<ViewGroup>(R.id.activityContainer), true)
    }

    /** The layout's toolbar gets its back button: [onBack], else the system's back. */
    fun onToolbarReady(onBack: View.OnClickListener?) {
        val toolbar = ToolbarBinding.bind(findViewById<View>(R.id.activityToolbar) ?: return)
        toolbar.navIcon.visibility = if (hasBackButton) View.VISIBLE else View.GONE
        toolbar.navIcon.setOnClickListener(onBack ?: View.OnClickListener { onBackPressedDispatcher.onBackPressed() })
    }

    /** Covers the screen while a request runs. */
    fun showLoading(show: Boolean) {
        findViewById<View>(R.id.activityLoading).visibility = if (show) View.VISIBLE else View.GONE
    }
}
