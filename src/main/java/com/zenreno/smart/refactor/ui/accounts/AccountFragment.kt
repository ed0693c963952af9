package com.zenreno.smart.refactor.ui.accounts

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.logging.Logger2
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.extensions.WindowExtensionsKt
import com.zenreno.smart.refactor.ui.BaseViewModel
import com.zenreno.smart.refactor.ui.accounts.login.EmailLoginFragment
import com.zenreno.smart.refactor.ui.accounts.login.EmailLoginFragment_GeneratedInjector
import com.zenreno.smart.refactor.usecase.ErrorResult
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Base of the account pages of AccountActivity: a Hilt fragment (its fields are injected on attach, its view models
 * come from the Hilt factory) with the page's layout, that sets up its views and starts its view model once the view
 * exists. [pageIndex] is the page's place in the account flow.
 */
abstract class AccountFragment(@LayoutRes layoutId: Int, val pageIndex: Int) : Fragment(layoutId), GeneratedComponentManagerHolder {
    private val componentManager by lazy { FragmentComponentManager(this) }
    private var injected = false

    override fun componentManager(): FragmentComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            if (this is EmailLoginFragment) (generatedComponent() as EmailLoginFragment_GeneratedInjector).inject(this)
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        super.onGetLayoutInflater(savedInstanceState).let { it.cloneInContext(FragmentComponentManager.createContextWrapper(it, this)) }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = Logger2.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    open fun tag(): String = javaClass.simpleName

    open fun getPageTag(): String = tag()

    open fun showBackButton(): Boolean = true

    open fun isToolbarVisible(): Boolean = showBackButton()

    open fun provideViewModel(): BaseViewModel<*, *>? = null

    open fun getViewModel(): BaseViewModel<*, *>? = provideViewModel()

    /** Room for the system's navigation bar below the page. */
    open fun applyBottomPadding(bottomPadding: Int) {}

    abstract fun setupViews(view: View)

    fun setPageTitle(title: String) {
        activity?.title = title
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger2.d(getPageTag(), "onViewCreated")
        setupViews(view)
        getViewModel()?.start()
    }

    /** Shows why a sign-in failed. */
    fun handleLoginError(gotoAgreement: (Region?) -> Unit, event: ErrorResult, retry: () -> Unit) {
        WindowExtensionsKt.showTips(requireContext(), event.error)
    }
}
