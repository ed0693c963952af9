package com.zenreno.smart.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.logging.Logger2
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Base of the account activity that hosts its pages: a Hilt activity (its view models come from the Hilt factory)
 * showing its layout. [pageCount] is how many pages it hosts.
 */
abstract class SignupFragmentBinding(val pageCount: Int) : AppCompatActivity(), GeneratedComponentManagerHolder {
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = Logger2.wrapFactory(this, super.defaultViewModelProviderFactory)

    abstract fun getScreenTag(): String

    abstract fun hasToolbar(): Boolean

    abstract fun getLayoutResId(): Int

    abstract fun onPageSelected(position: Int)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResId())
    }
}
