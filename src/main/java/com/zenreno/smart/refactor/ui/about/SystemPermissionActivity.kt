/*
 * Shows system permission entries and whether each is granted in a RecyclerView, keeping the list
 * in a Hilt-provided PermissionViewModel. onCreate first runs super.onCreate with Hilt saved-state
 * setup, then init binds the views by hand, attaches the adapter and starts collecting the view
 * model's permission list. Each onResume rebuilds the list from PermissionHelper and writes it
 * into the view model's mutable state, and the running collection passes it on to a
 * PermissionActionHandler. A lazily created ActivityComponentManager, guarded by a lock, serves
 * the Hilt component and saved-state holder from creation until destruction.
 */
package com.zenreno.smart.refactor.ui.about

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenreno.smart.R
import com.zenreno.smart.activity.ActivityInjectorListener
import com.zenreno.smart.refactor.ui.BaseActivity
import com.zenreno.smart.utils.LogUtils
import com.zenreno.smart.utils.PermissionHelper
import app.logging.Logger2
import dagger.hilt.internal.GeneratedComponentManagerHolder
import databinding.ToolbarBinding
import com.zenreno.smart.databinding.ActivitySystemPermissionManagerBinding
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import dagger.hilt.android.internal.managers.ActivityComponentManager

class SystemPermissionActivity(
    override val layoutResId: Int = R.layout.activity_system_permission_manager,
    @JvmField val trackingEnabled: Boolean = true,
    @JvmField val viewIdentifier: String = "SystemPermissionActivity"
) : BaseActivity(), GeneratedComponentManagerHolder {

    /**
     * Set only in init, after both required child views are found, so reading it before init
     * finishes throws.
     */
    lateinit var mB: ActivitySystemPermissionManagerBinding

    companion object {
        const val DEFAULT_FLAGS2 = 0
    }

    @JvmField
    val viewModelLazy = ViewModelLazy(
        PermissionViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    init {
        // Registered in the initializer so it fires when the context becomes available inside
        // super.onCreate, which is before init runs.
        addOnContextAvailableListener(ActivityInjectorListener(this, 6))
    }

    private fun init() {
        // Bind the views of the layout by hand.
        val view: View = findViewById<View>(R.id.root)!!
        val layout = view as ConstraintLayout
        // Holds the ID being checked, so the exception at the end names the first view that was
        // not found. It moves to the second ID only after the recycler view is found.
        var missingId = 2131297068
        val recyclerView = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131297068) as RecyclerView?
        if (recyclerView != null) {
            missingId = 2131297222
            val toolbarView = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131297222)
            if (toolbarView != null) {
                // The toolbar view only has to exist here, and the binding result is not kept.
                ToolbarBinding.bind(toolbarView)
                mB = ActivitySystemPermissionManagerBinding(layout, recyclerView)

                setToolbarNavigation(null)
                setTitle(R.string.app_setting_about_system_permission_manager)
                mB.recyclerView.run {
                    adapter = SystemPermissionAdapter().apply {
                        // The adapter's listener and the collector's handler below are separate
                        // instances, built with 1 and 0 respectively.
                        listener = PermissionActionHandler(
                            this@SystemPermissionActivity, 1
                        )
                    }
                    layoutManager = LinearLayoutManager(this@SystemPermissionActivity)
                }

                // Listen to state permissions StateFlow.
                val permissionsDistinct = viewModelLazy.value.state
                    .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                    .map { it.permissions }
                    .distinctUntilChanged()

                // Then update UI after actions event handled.
                val action = PermissionActionHandler(
                    this@SystemPermissionActivity, 0
                )
                // flowWithLifecycle collects only while the activity is at least STARTED and
                // restarts after each stop. distinctUntilChanged then drops any list equal, by
                // equals, to the last one delivered.
                permissionsDistinct
                    .catch { ex ->
                        Logger2.logError(UiState::class.java.simpleName, ex.toString())
                        // catch only sees errors from upstream operators, not errors thrown by the
                        // handler in onEach, and the flow completes after it, so no more updates
                        // arrive. Exception subclasses are both logged and reported, while other
                        // Throwables are only logged.
                        if (ex is Exception) {
                            LogUtils.reportException("activity", ex)
                        }
                    }.onEach {
                        action.invoke(it)
                    }
                    .launchIn(lifecycle.coroutineScope)
                // Returning here skips the throw, which is reached only when a required view is
                // missing.
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onResume() {
        super.onResume()

        // Each entry takes an id, a title, a message and the granted flag from PermissionHelper.
        // The -1 entry is always marked as granted.
        val permissions = arrayListOf(
            SystemPermission(
                1, R.string.app_setting_about_permission_storage,
                R.string.app_setting_about_permission_storage_message,
                PermissionHelper.isPermissionGranted(1)
            ),
            SystemPermission(
                3, R.string.app_setting_about_permission_ar,
                R.string.app_setting_about_permission_ar_message,
                PermissionHelper.isPermissionGranted(3)
            ),
            SystemPermission(
                7, R.string.app_setting_about_permission_notification,
                R.string.app_setting_about_permission_notification_messaage,
                PermissionHelper.isPermissionGranted(7)
            ),
            SystemPermission(
                8, R.string.app_setting_about_permission_contact,
                R.string.app_setting_about_permission_contact_message,
                PermissionHelper.isPermissionGranted(8)
            ),
            SystemPermission(
                5, R.string.app_setting_about_permission_sms,
                R.string.app_setting_about_permission_sms_message,
                PermissionHelper.isPermissionGranted(5)
            ),
            SystemPermission(
                6, R.string.app_setting_about_permission_phone,
                R.string.app_setting_about_permission_phone_message,
                PermissionHelper.isPermissionGranted(6)
            ),
            SystemPermission(
                -1, R.string.app_setting_about_permission_other_permission,
                R.string.app_setting_about_permission_others_message,
                true
            )
        )

        // On Android 9 and below the entry goes in as the third one.
        if (Build.VERSION.SDK_INT <= 28) {
            // Index 2 puts the entry third. On SDK 28 the list has eight entries: storage, AR, old
            // storage, notification, contact, SMS, phone and other. Above 28 it keeps seven.
            permissions.add(
                2,
                SystemPermission(
                    2, R.string.app_setting_about_permission_storage_old,
                    R.string.app_setting_about_permission_storage_old_message,
                    PermissionHelper.isPermissionGranted(4)
                )
            )
        }
        // copy replaces only the permissions field, leaving the rest of the state as it was. A
        // list rebuilt on resume reaches the handler only if it differs from the last one
        // delivered.
        viewModelLazy.value.mutableState.update { old ->
            old.copy(permissions = permissions)
        }
    }

    /**
     * viewModelLazy reads this factory on first access, so the view model is built by the Hilt
     * factory, which wraps the inherited default.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
            this,
            super.defaultViewModelProviderFactory
        )

    /**
     * Runs the superclass onCreate and then fills the saved-state holder's extras, but only when
     * the holder reports itself invalid.
     */
    fun onCreateComponent(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val savedStateHandleHolder = componentManager().savedStateHandleHolder
        if (savedStateHandleHolder.isInvalid) savedStateHandleHolder.setExtras(defaultViewModelCreationExtras)
    }

    @Volatile
    @JvmField
    var componentManager: ActivityComponentManager? = null

    @JvmField
    val componentLock = Any()

    @JvmField
    var injected = false

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    override fun componentManager(): ActivityComponentManager {
        // Double-checked locking: the volatile field lets later readers skip the lock, and the
        // second check inside the lock stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The component and saved-state setup must run before init, because init is the first code
        // to touch viewModelLazy.
        onCreateComponent(savedInstanceState)
        init()
    }

    override fun viewIdentifier(): String {
        return viewIdentifier
    }

    override fun isTrackingEnabled(): Boolean {
        return trackingEnabled
    }

    override fun onDestroy() {
        super.onDestroy()
        // The holder is cleared after super.onDestroy, through the same lazily created manager.
        componentManager().savedStateHandleHolder.clear()
    }
}
