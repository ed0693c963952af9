package com.zenreno.smart.activity

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.logging.Logger2
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Base of the Hilt screens with a toolbar (account deletion, log upload). [kind] names the screen, as
 * HiltBaseActivity's does: its fields are injected by that screen's injector once the context is available.
 */
abstract class AppBaseActivity(@JvmField val kind: Int) : BaseActivity(), GeneratedComponentManagerHolder {
    private val componentManager by lazy { ActivityComponentManager(this) }
    private var injected = false

    init {
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                inject(generatedComponent())
            }
        }
    }

    /** Hands this screen to the activity component's injector of its kind. */
    protected open fun inject(component: Any) {
        when (kind) {
            5 -> (component as com.zenreno.smart.refactor.ui.ap.AddDeviceBindActivity2_GeneratedInjector).inject(this as com.zenreno.smart.refactor.ui.ap.AddDeviceBindActivity2)
            // The account deletion screens.
            1 -> (component as com.zenreno.smart.ActivityComponentImpl).injectCancelAccountActivity(this as CancelAccountActivity)
            2 -> (component as com.zenreno.smart.ActivityComponentImpl).injectCancelAccountConfirmActivity(this as CancelAccountConfirmActivity)
            // The log upload screen.
            6 -> (component as com.zenreno.smart.log.activity.LogUploadActivity_GeneratedInjector).inject(this as com.zenreno.smart.log.activity.LogUploadActivity)
            // The personal information screen.
            10 -> (component as com.zenreno.smart.refactor.ui.personal.PersonalInfoActivity_GeneratedInjector).injectPersonalInfoActivity(this as com.zenreno.smart.refactor.ui.personal.PersonalInfoActivity)
            // The Bluetooth pairing test screen.
            9 -> (component as com.zenreno.smart.refactor.ui.netconfig.BluetoothBindTestActivity_GeneratedInjector).injectBluetoothBindTestActivity(this as com.zenreno.smart.refactor.ui.netconfig.BluetoothBindTestActivity)
            else -> Unit
        }
    }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = Logger2.wrapFactory(this, super.defaultViewModelProviderFactory)

    /** The toolbar's back button goes back. */
    fun onBackClick() = setBackBtn()

    /** The loading dialog while a request runs; cancelling it leaves the screen. */
    fun showProgressView() = showLoading()

    fun dismissProgressView() = hideLoading()
}
