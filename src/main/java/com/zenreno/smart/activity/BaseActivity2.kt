package com.zenreno.smart.activity

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.logging.Logger2
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/** Base of older screens: a [BaseActivity] whose view models come from the Hilt factory. */
abstract class BaseActivity2 : BaseActivity(), GeneratedComponentManagerHolder {
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = Logger2.wrapFactory(this, super.defaultViewModelProviderFactory)

    /** Gives the toolbar its back button: [onBack], else back. */
    fun initActionBar(onBack: View.OnClickListener?) = setNavigationClickListener(onBack)
}
