/*
 * Builds the settings screen: it binds seven setting rows from the layout, opens another screen
 * from six of them, and sends the cache row through a confirm dialog to the view model. While the
 * activity is at least STARTED, it copies three fields of the view model's state (loading flag,
 * cache size text, cache row alpha) and its toast events onto the UI. After binding, it registers
 * with the SDK event bus so a sticky DeviceVersionEvent can toggle the upgrade row's dot. The
 * registration in onCreate is undone in onDestroy.
 */
package com.zenreno.smart.refactor.ui.settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.zenreno.smart.activity.BaseSettingsActivity
import com.zenreno.smart.activity.LanguageSettingActivity
import com.zenreno.smart.activity.NetworkSettingActivity
import com.zenreno.smart.activity.NotifySettingCombineActivity
import com.zenreno.smart.activity.RoomManagementActivity
import com.zenreno.smart.activity.UpgradeActivity
import com.zenreno.smart.refactor.extensions.onSingleClick
import com.zenreno.smart.refactor.extensions.showToast
import com.zenreno.smart.refactor.ui.showLoading
import com.zenreno.smart.sdk.SdkGlobals
import com.zenreno.smart.utils.AppUiUtils as AnalyticsConfig
import com.zenreno.smart.widget.SimpleSettingItem
import com.tencent.bugly.crashreport.CrashReport
import dagger.hilt.android.AndroidEntryPoint
import databinding.IncludeToolbarBinding
import databinding.SettingsBinding
import events.DeviceVersionEvent
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.ConfirmDialogs
import navigation.ActivityNavigator
import app.logging.Logger

@AndroidEntryPoint
class SettingsActivity : BaseSettingsActivity(12) {

    /**
     * Scoped to this activity through viewModels(), so the same instance survives configuration
     * changes and keeps its state flows alive across them.
     */
    private val viewModel: SettingsViewModel by viewModels()

    /**
     * Read only by onDeviceVersionEvent. It is assigned just before the event bus registration, so
     * a sticky event delivered during register already finds it initialized.
     */
    private lateinit var mBinding: SettingsBinding

    override fun getTag(): String = "SettingsActivity"

    override fun isBackButtonShown(): Boolean = true

    override val layoutResId = 2131492961

    /**
     * The order matters: the layout is bound before any listener or collector uses it, and
     * mBinding is set before subscribing to the bus.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(2131821416)
        setupToolbar(null)

        // Bind the layout's views; a missing one fails with the id that was looked up last
        val view = findViewById<View>(2131297263)
        // The root is cast directly, so a different root view type fails here with a
        // ClassCastException instead of reaching the missing-view message.
        val layout = view as LinearLayout
        // id always holds the id of the lookup in progress, so when a lookup fails the thrown
        // message names exactly that view.
        var id = 2131297479
        // The block returns null at the first missing child, skipping every later lookup; the
        // elvis below then turns that null into the exception.
        val binding = run bind@{
            val toolbarView = ViewBindings.findChildViewById(view, id) as View? ?: return@bind null
            // The toolbar binding is created only to confirm the included view exists; its result
            // is not kept.
            IncludeToolbarBinding.bind(toolbarView)
            id = 2131297516
            val cacheItem = ViewBindings.findChildViewById(view, id) as SimpleSettingItem? ?: return@bind null
            id = 2131297562
            val languageItem = ViewBindings.findChildViewById(view, id) as SimpleSettingItem? ?: return@bind null
            id = 2131297575
            val networkItem = ViewBindings.findChildViewById(view, id) as SimpleSettingItem? ?: return@bind null
            id = 2131297583
            val notifyItem = ViewBindings.findChildViewById(view, id) as SimpleSettingItem? ?: return@bind null
            id = 2131297585
            val upgradeItem = ViewBindings.findChildViewById(view, id) as SimpleSettingItem? ?: return@bind null
            id = 2131297609
            val roomItem = ViewBindings.findChildViewById(view, id) as SimpleSettingItem? ?: return@bind null
            id = 2131297618
            val themeItem = ViewBindings.findChildViewById(view, id) as SimpleSettingItem? ?: return@bind null
            // Reached only when all eight child lookups succeed, so every field of the binding is
            // non-null.
            SettingsBinding(
                layout,
                cacheItem,
                languageItem,
                networkItem,
                notifyItem,
                upgradeItem,
                roomItem,
                themeItem,
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id),
        )

        with(binding) {
            themeItem.onSingleClick {
                ActivityNavigator.startActivity(
                    this@SettingsActivity,
                    Intent(this@SettingsActivity, ThemeSettingsActivity::class.java),
                    -1,
                    false,
                )
            }

            notifyItem.onSingleClick {
                ActivityNavigator.startActivity(
                    this@SettingsActivity,
                    Intent(
                        this@SettingsActivity,
                        NotifySettingCombineActivity::class.java,
                    ),
                    -1,
                    false,
                )
            }

            languageItem.onSingleClick {
                ActivityNavigator.startActivity(
                    this@SettingsActivity,
                    Intent(
                        this@SettingsActivity,
                        LanguageSettingActivity::class.java,
                    ),
                    -1,
                    false,
                )
            }

            upgradeItem.onSingleClick {
                ActivityNavigator.startActivity(
                    this@SettingsActivity,
                    Intent(this@SettingsActivity, UpgradeActivity::class.java),
                    -1,
                    false,
                )
            }

            roomItem.onSingleClick {
                ActivityNavigator.startActivity(
                    this@SettingsActivity,
                    Intent(this@SettingsActivity, RoomManagementActivity::class.java),
                    -1,
                    false,
                )
            }

            networkItem.onSingleClick {
                ActivityNavigator.startActivity(
                    this@SettingsActivity,
                    Intent(this@SettingsActivity, NetworkSettingActivity::class.java),
                    -1,
                    false,
                )
            }

            // Cleaning runs only from the dialog's confirm callback, so dismissing the dialog
            // leaves the cache untouched; the dialog is shown under the tag "cache_dialog".
            cacheItem.onSingleClick {
                ConfirmDialogs.simpleConfirm(getString(com.zenreno.smart.R.string.settings_clean_cache_confirm)) {
                    viewModel.onCacheCleanClicked()
                }.show(supportFragmentManager, "cache_dialog")
            }
        }

        // Each state field gets its own collector, so a change in one field does not redraw the
        // others. distinctUntilChanged skips repeats, so the loading overlay is toggled only when
        // the flag flips.
        viewModel.state
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .map { it.isLoading }
            .distinctUntilChanged()
            .catch { e ->
                Logger.error(
                    SettingsState::class.java.simpleName,
                    e.toString(),
                )
                // catch ends this collector, so after an error the loading indicator stops
                // following state. Only Exception subclasses are reported, and only when crash
                // reporting is enabled; other Throwables are only logged.
                if (e is Exception && AnalyticsConfig.crashReportingEnabled) {
                    CrashReport.postCatchedException(e)
                }
            }.onEach { isLoading ->
                showLoading(this, isLoading)
            }.launchIn(lifecycleScope)

        // The cache size text goes straight into the row's subtitle, for example after a clean
        // triggered from the dialog above.
        viewModel.state
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .map { it.cacheSizeShow }
            .distinctUntilChanged()
            .catch { e ->
                Logger.error(
                    SettingsState::class.java.simpleName,
                    e.toString(),
                )
                if (e is Exception && AnalyticsConfig.crashReportingEnabled) {
                    CrashReport.postCatchedException(e)
                }
            }.onEach { appCacheSize ->
                binding.cacheItem.setSubTitle(appCacheSize)
            }.launchIn(lifecycleScope)

        // The alpha value from state is applied unchanged to the whole cache row.
        viewModel.state
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .map { it.cacheAlpha }
            .distinctUntilChanged()
            .catch { e ->
                Logger.error(
                    SettingsState::class.java.simpleName,
                    e.toString(),
                )
                if (e is Exception && AnalyticsConfig.crashReportingEnabled) {
                    CrashReport.postCatchedException(e)
                }
            }.onEach { alpha ->
                binding.cacheItem.setAlpha(alpha)
            }.launchIn(lifecycleScope)

        // UI Events
        viewModel.events
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .catch { e ->
                Logger.error(
                    SettingsViewModel.UiEvent::class.java.simpleName,
                    e.toString(),
                )
                // Events are not passed through distinctUntilChanged, so two identical toast
                // events in a row both show a toast.
                if (e is Exception && AnalyticsConfig.crashReportingEnabled) {
                    CrashReport.postCatchedException(e)
                }
            }.onEach { event ->
                when (event) {
                    is ShowToastEvent -> {
                        // ShowToastEvent is the only case handled; any other event type falls
                        // through the when without effect.
                        showToast(event.message)
                    }
                }
            }.launchIn(lifecycleScope)

        mBinding = binding
        // Registering after mBinding is set matters because a sticky event for a MAIN-thread
        // subscriber, registered from the main thread, can be delivered before register returns.
        SdkGlobals.eventBus.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here ends deliveries to this destroyed instance, so no later event touches
        // its views.
        SdkGlobals.eventBus.unregister(this)
    }

    /**
     * sticky = true hands over the last posted DeviceVersionEvent on registration, so the dot is
     * correct even if the check finished before this screen opened.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onDeviceVersionEvent(event: DeviceVersionEvent) {
        // The dot's visibility follows hasNewVersion in both directions: a later event reporting
        // no new version hides it again.
        mBinding.upgradeItem.setDotVisible(event.hasNewVersion)
    }
}
