package com.zenreno.smart.activity

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlin.reflect.KProperty1

/**
 * Base of the settings screens (the settings list, kind 12, and the theme settings, kind 13): a Hilt screen whose
 * content is [layoutResId], with the toolbar found and, when [isBackButtonShown], its back button going back.
 */
abstract class BaseSettingsActivity(kind: Int) : AppBaseActivity(kind) {

    abstract val layoutResId: Int

    open val logTag: String get() = javaClass.simpleName

    /** Whether a swipe from the edge closes the screen (no swipe-back here: the back button and key do). */
    open val isSwipeBackEnabled: Boolean = false

    open fun getTag(): String = logTag

    open fun isBackButtonShown(): Boolean = false

    /** The screen's name in the usage tracking: its tag. */
    override fun viewName(): String = getTag()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutResId)
        initToolbar()
        if (isBackButtonShown()) setNavigationClickListener(null)
    }

    /** Runs [action] with the state's [property] each time it changes while the screen is started. */
    fun <S, T> observe(state: Flow<S>, property: KProperty1<S, T>, action: (T) -> Unit) {
        state.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .map { property.get(it) }
            .distinctUntilChanged()
            .onEach { action(it) }
            .launchIn(lifecycleScope)
    }
}
