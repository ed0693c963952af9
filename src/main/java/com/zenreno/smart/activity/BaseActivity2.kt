package com.zenreno.smart.activity

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.logging.Logger2
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/** Base of older screens: a [BaseActivity] whose view models come from the Hilt factory. */
abstract class BaseActivity2 : BaseActivity(), GeneratedComponentManagerHolder {
    private val componentManager by lazy { ActivityComponentManager(this) }

    /** Set once the screen is destroyed: late results are no longer shown. */
    @JvmField
    var viewDestroyed = false

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = Logger2.wrapFactory(this, super.defaultViewModelProviderFactory)

    /** Gives the toolbar its back button: [onBack], else back. */
    fun initActionBar(onBack: View.OnClickListener?) = setNavigationClickListener(onBack)

    override fun onDestroy() {
        viewDestroyed = true
        super.onDestroy()
    }

    /** [BaseActivity]'s view helpers, for Kotlin callers that name them through this class. */
    companion object {
        fun setViewGone(view: View) = BaseActivity.setViewGone(view)

        fun setViewVisible(view: View) = BaseActivity.setViewVisible(view)
    }
}
