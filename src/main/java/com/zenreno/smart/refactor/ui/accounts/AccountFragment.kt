package com.zenreno.smart.refactor.ui.accounts

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.zenreno.smart.R
import com.zenreno.smart.refactor.extensions.StringResource
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.logging.Logger2
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.extensions.WindowExtensionsKt
import com.zenreno.smart.refactor.ui.BaseViewModel
import com.zenreno.smart.refactor.ui.accounts.login.EmailLoginFragment
import com.zenreno.smart.refactor.ui.accounts.login.EmailLoginFragment_GeneratedInjector
import com.zenreno.smart.refactor.ui.accounts.login.PhoneLoginFragment
import com.zenreno.smart.refactor.ui.accounts.login.PhoneLoginFragment_GeneratedInjector
import com.zenreno.smart.activity.BaseEntryActivity
import com.zenreno.smart.refactor.ui.accounts.login.SecondaryVerificationFragment
import com.zenreno.smart.refactor.ui.accounts.login.SecondaryVerificationFragment_GeneratedInjector
import com.zenreno.smart.refactor.ui.accounts.signup.BaseSignupFragment
import com.zenreno.smart.refactor.ui.accounts.signup.BaseSignupFragment_GeneratedInjector
import com.zenreno.smart.refactor.ui.accounts.thirdparty.ThirdPartyBindFragment
import com.zenreno.smart.refactor.ui.accounts.thirdparty.ThirdPartyBindFragment_GeneratedInjector
import com.zenreno.smart.refactor.ui.CombinedEvent
import com.zenreno.smart.refactor.ui.CombinedLoginEvent
import com.zenreno.smart.refactor.ui.CombinedValidateCodeEvent
import com.zenreno.smart.refactor.usecase.FinishLoginEvent
import com.zenreno.smart.refactor.usecase.LoginEvent
import com.zenreno.smart.refactor.usecase.LoginRegionEvent
import com.zenreno.smart.refactor.usecase.ShowMessageAction
import com.zenreno.smart.refactor.usecase.ValidateCodeEvent
import com.zenreno.smart.utils.ToastUtil
import common.ActivityHelper
import com.zenreno.smart.refactor.extensions.Tips
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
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
            if (this is PhoneLoginFragment) (generatedComponent() as PhoneLoginFragment_GeneratedInjector).inject(this)
            if (this is SecondaryVerificationFragment) (generatedComponent() as SecondaryVerificationFragment_GeneratedInjector).inject(this)
            if (this is BaseSignupFragment) (generatedComponent() as BaseSignupFragment_GeneratedInjector).inject(this)
            if (this is ThirdPartyBindFragment) (generatedComponent() as ThirdPartyBindFragment_GeneratedInjector).inject(this)
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        super.onGetLayoutInflater(savedInstanceState).let { it.cloneInContext(FragmentComponentManager.createContextWrapper(it, this)) }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = Logger2.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    open fun tag(): String = javaClass.simpleName

    open fun getPageTag(): String = tag()

    open fun getLogTag(): String = tag()

    open fun showBackButton(): Boolean = true

    open fun shouldShowBackButton(): Boolean = showBackButton()

    open fun isToolbarVisible(): Boolean = showBackButton()

    open fun provideViewModel(): BaseViewModel<*, *>? = null

    /** The phone pages' view model, which they share with the activity. */
    open val phoneLoginViewModel: BaseViewModel<*, *>? get() = null

    open fun getViewModel(): BaseViewModel<*, *>? = provideViewModel() ?: phoneLoginViewModel

    /** Room for the system's navigation bar below the page. */
    open fun applyBottomPadding(bottomPadding: Int) {}

    open fun setupViews(view: View) = onViewReady(view)

    /** Sets up the page's views once they exist (the pages that do not set up in [setupViews]). */
    open fun onViewReady(view: View) {}

    /** The page's labels: its title is its own, the activity shows none. */
    open fun setupLabels() = setPageTitle("")

    /** Shows an error message (an empty one shows nothing). */
    fun showError(message: String) {
        if (message.isNotEmpty()) ToastUtil.showToast(requireContext(), message)
    }

    fun setPageTitle(title: String) {
        activity?.title = title
    }

    fun setTitleText(title: String) = setPageTitle(title)

    fun setToolbarTitle(title: String) = setPageTitle(title)

    fun setTitle(title: String) = setPageTitle(title)

    /** The page's back arrow (the view iv_back of its layout, where it has one) goes back a page. */
    fun setupToolbar() {
        view?.findViewById<View>(R.id.iv_back)?.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
    }

    fun initToolbar() = setupToolbar()

    fun showToast(@StringRes message: Int) = showToast(StringResource(message))

    /** The activity's loading indicator, while a request of the page runs. */
    fun showLoading() {
        (activity as? BaseEntryActivity)?.showLoading(true)
    }

    fun hideLoading() {
        (activity as? BaseEntryActivity)?.showLoading(false)
    }

    fun showToast(tips: Tips) = WindowExtensionsKt.showTips(requireContext(), tips)

    /** Runs [action] with each new value that [select] takes from [flow]'s states ([same] tells equal ones) while the page's view is started. */
    fun <S, T> observe(flow: Flow<S>, select: (S) -> T, same: (T, T) -> Boolean = { a, b -> a == b }, state: Lifecycle.State = Lifecycle.State.STARTED, action: (T) -> Unit) {
        flow.map(select).distinctUntilChanged(same).flowWithLifecycle(viewLifecycleOwner.lifecycle, state)
            .onEach(action).launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger2.d(getPageTag(), "onViewCreated")
        setupViews(view)
        // Once a page: shown again from the back stack, it keeps what its view model holds (what the user typed).
        if (!started) getViewModel()?.start()
        started = true
    }

    private var started = false

    /** Acts on a sign-in's outcome: the agreements first, home when signed in, or why it failed. */
    fun handleLoginEvent(event: CombinedEvent<LoginEvent, ValidateCodeEvent>, gotoAgreement: (Region?) -> Unit, retry: () -> Unit) {
        when (val e = (event as? CombinedLoginEvent)?.event ?: (event as? CombinedValidateCodeEvent)?.event) {
            is LoginRegionEvent -> gotoAgreement(e.region)
            FinishLoginEvent -> {
                ActivityHelper.prepareFinish(requireActivity(), null)
                requireActivity().finish()
            }
            is ErrorResult -> handleLoginError(gotoAgreement, e, retry)
            is ShowMessageAction -> showToast(e.message)
        }
    }

    /** Shows why a sign-in failed. */
    fun handleLoginError(gotoAgreement: (Region?) -> Unit, event: ErrorResult, retry: () -> Unit) {
        WindowExtensionsKt.showTips(requireContext(), event.error)
    }
}
