package com.zenreno.smart.refactor.ui.accounts

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.logging.Logger2
import com.zenreno.smart.refactor.ui.BaseViewModel
import com.zenreno.smart.refactor.ui.personal.PersonalCenterFragmentV2
import com.zenreno.smart.refactor.ui.personal.PersonalCenterFragmentV2_GeneratedInjector
import com.zenreno.smart.utils.AppPreferences
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Base of the older personal centre page (PersonalCenterFragmentV2): a Hilt fragment (fields injected on attach, view
 * models from the Hilt factory) over [layout], whose views [bindViews] sets up once the view exists. The status bar's
 * height reaches [setRootTopPadding]; [onPageEnter] runs each time the page comes to the front, after
 * [onDeveloperModeChanged] when the developer setting changed while the page was away.
 */
abstract class AccountBaseFragment(@LayoutRes layout: Int) : Fragment(layout), GeneratedComponentManagerHolder {
    private val componentManager by lazy { FragmentComponentManager(this) }
    private var injected = false
    private var developerMode: Boolean? = null

    abstract val logTag: String

    /** Whether the page shows above a title bar. */
    open val titleBarVisible: Boolean = false

    abstract val viewModel: BaseViewModel<*, *>

    /** Whether the page has come to the front at least once. */
    var isPageEntered = false

    override fun componentManager(): FragmentComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            if (this is PersonalCenterFragmentV2) (generatedComponent() as PersonalCenterFragmentV2_GeneratedInjector).inject(this)
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        super.onGetLayoutInflater(savedInstanceState).let { it.cloneInContext(FragmentComponentManager.createContextWrapper(it, this)) }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = Logger2.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    abstract fun bindViews(view: View)

    open fun setRootTopPadding(paddingPx: Int) {}

    open fun onPageEnter() {}

    open fun onDeveloperModeChanged(enabled: Boolean) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            setRootTopPadding(insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
            insets
        }
    }

    override fun onResume() {
        super.onResume()
        // The developer page's switch ("rn-debug"): a change made while this page was away is handed on first.
        val enabled = AppPreferences.getMiscBoolean(requireContext(), "rn-debug")
        val before = developerMode
        developerMode = enabled
        if (before != null && before != enabled) onDeveloperModeChanged(enabled)
        onPageEnter()
    }
}
