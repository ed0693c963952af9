/*
 * Lets the user choose which device a home screen app widget shows. The widget id and type are
 * read from the launching intent in onCreate and again in onNewIntent, and are passed with the
 * chosen device to the view model. Two collectors on the view model's uiState drive the screen:
 * one shows or hides the loading indicator, and the other replaces the device list and clears any
 * selection. A grid tap goes through SelectableListConfig, which sets the selection on both
 * activity and adapter before redrawing. Tapping the title text returns RESULT_OK with the widget
 * id and closes the screen.
 */
package com.zenreno.smart.activity

import app.adapters.DeviceListAdapter
import com.zenreno.smart.adapter.inter.OnItemSelectListener
import app.adapters.SpacingDecoration
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ui.binding.ToolbarListBinding
import com.zenreno.smart.R
import com.zenreno.smart.refactor.extensions.setClickAction
import com.zenreno.smart.refactor.ui.BaseActivity
import com.zenreno.smart.refactor.ui.devices.DeviceItem
import com.zenreno.smart.utils.LogUtils
import com.zenreno.smart.viewmodel.AppWidgetDeviceSelectViewModel
import com.zenreno.smart.viewmodel.UiState as DeviceSelectUiState
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import app.logging.Logger2

@AndroidEntryPoint
class AppWidgetSelectDeviceActivity(
    override val layoutResId: Int = R.layout.activity_app_widget_select_device
) : BaseActivity(), dagger.hilt.internal.GeneratedComponentManagerHolder {
    companion object{
        /**
         * Scroll target used whenever the list is reset, so the grid returns to its first item.
         */
        const val ZERO = 0
    }

    override fun viewIdentifier(): String {
        return tag
    }
    override fun isTrackingEnabled(): Boolean = false
    /**
     * Stays 0 when the intent has no extra, and that 0 is what the title click returns.
     */
    private var appWidgetId: Int =0
    private var widgetType: Int =0
    private val tag="AppWidgetSelectDeviceActivity"
    /**
     * Unsynchronized lazy, which holds up because every access shown runs on the main thread,
     * including the lifecycle-scope collectors.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        DeviceListAdapter()
    }
    private val viewModel: AppWidgetDeviceSelectViewModel by viewModels()
    /**
     * The list the adapter shows; refresh copies it into the adapter, so assigning it alone
     * redraws nothing.
     */
    private var items: List<DeviceItem>? = mutableListOf()
    /**
     * Mirrors adapter.selectedPosition; each change here is copied to the adapter before refresh.
     */
    private var selectedPosition = RecyclerView.NO_POSITION
    
    /**
     * Clears isLoading in the state as well, so the distinctUntilChanged loading collector sees
     * the next true again: true shows, dismiss sets false, a later true shows once more.
     */
    override fun dismissLoading() {
        hideLoading()
        viewModel.mutableState.update { it.copy(isLoading = false) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The non-null assertion throws if the layout lacks R.id.inflated.
        val mBinding = ToolbarListBinding.bind(findViewById<View>(R.id.inflated)!!)
        setTitle(R.string.Connect_Your_Device)
        setToolbarNavigation(BackClickListener(this, 0))

        mBinding.labelThree.text = getString(R.string.Select_Device)
        mBinding.labelTwo.text = getString(R.string.Select_a_device_to_show_on_home_screen)
        mBinding.recyclerView.let { recyclerView ->
            recyclerView.adapter = adapter
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 2)
            recyclerView.addItemDecoration(
                SpacingDecoration(
                    recyclerView.resources.getDimensionPixelSize(R.dimen.grid_spacing),
                    recyclerView.resources.getDimensionPixelSize(R.dimen.grid_spacing)
                )
            )
            // With zero durations and no change animations, the full notifyDataSetChanged on each
            // selection redraws items at once.
            recyclerView.itemAnimator?.apply {
                addDuration = 0L      // 新增动画
                removeDuration = 0L   // 删除动画
                moveDuration = 0L     // 移动动画
                changeDuration = 0L   // 变化动画（含 payload）
                (this as? SimpleItemAnimator)?.apply {
                    supportsChangeAnimations = false
                }
            }
        }
        adapter.selectListener = SelectableListConfig(this,mBinding)
        mBinding.titleText.setClickAction {
            // Only the widget id goes back; the device choice has already been sent through
            // selectAppWidgetDevice.
            setResult(RESULT_OK, Intent().putExtra("appWidgetId", appWidgetId))
            finish()
        }

        // Errors in the state flow are logged; exceptions are also reported.
        viewModel.uiState
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .map { it.isLoading }
            .distinctUntilChanged()
            .catch { e ->
                Logger2.e(DeviceSelectUiState::class.java.simpleName, e.toString())
                // catch receives any Throwable, but only Exceptions are reported; after catching,
                // this collector ends and the indicator is no longer driven.
                if (e is Exception) {
                    LogUtils.logException("activity", e)
                }
            }
            .onEach { isLoading ->
                if (isLoading) showLoading() else hideLoading()
            }
            .launchIn(lifecycle.coroutineScope)

        // distinctUntilChanged compares lists with equals, so an equal list keeps the current
        // selection.
        viewModel.uiState
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .map { it.uiDeviceBeans }
            .distinctUntilChanged()
            .catch { e ->
                Logger2.e(DeviceSelectUiState::class.java.simpleName, e.toString())
                if (e is Exception) {
                    LogUtils.logException("activity", e)
                }
            }
            .onEach { devicesUi ->
                items = devicesUi
                // Positions from the old list may point at other devices, so the selection is
                // cleared before redrawing.
                selectedPosition = RecyclerView.NO_POSITION
                adapter.selectedPosition = selectedPosition
                adapter.refresh()
                mBinding.recyclerView.scrollToPosition(ZERO)
            }
            .launchIn(lifecycle.coroutineScope)

        val launchIntent = intent
        // The ids are set here, after the collectors are launched, but those collectors only run
        // once the activity is STARTED, which comes after onCreate.
        appWidgetId = launchIntent.getIntExtra("appWidgetId", 0)
        widgetType = launchIntent.getIntExtra("widget_type", 0)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see the new extras.
        setIntent(intent)
        if (intent != null) {
            appWidgetId = intent.getIntExtra("appWidgetId", 0)
            widgetType = intent.getIntExtra("widget_type", 0)
        }
        val mBinding = ToolbarListBinding.bind(findViewById<View>(R.id.inflated)!!)
        // The reset only runs when a list is already shown; null or empty leaves everything as is.
        if (!items.isNullOrEmpty()) {
            selectedPosition = RecyclerView.NO_POSITION
            adapter.selectedPosition = selectedPosition
            adapter.refresh()
            mBinding.recyclerView.scrollToPosition(ZERO)
         }
    }

    /** Shows the current device list; the selection is drawn from adapter.selectedPosition. */
    private fun DeviceListAdapter.refresh() {
        // The labeled this is needed because the adapter has its own items property.
        items = this@AppWidgetSelectDeviceActivity.items
        notifyDataSetChanged()
    }

    /** Tapping a device picks it for this widget; tapping it again clears the choice. */
    class SelectableListConfig(
        private val activity: AppWidgetSelectDeviceActivity,
        private val binding: ToolbarListBinding
    ) : OnItemSelectListener {
        override fun onItemSelect(view: View, position: Int, isSelect: Boolean) {
            // A select at position 3 stores 3; an unselect stores NO_POSITION whatever the
            // position.
            activity.selectedPosition = if (isSelect) position else RecyclerView.NO_POSITION
            activity.adapter.selectedPosition = activity.selectedPosition
            with(activity) { adapter.refresh() }
            // A null list or an out-of-range position returns after the redraw, without reaching
            // the view model.
            val device = activity.items?.getOrNull(position) ?: return
            if (isSelect) {
                // Only selecting calls the view model; unselecting does not undo an earlier choice
                // there.
                activity.viewModel.selectAppWidgetDevice(activity.appWidgetId, activity.widgetType, device)
            }
        }
    }

    // Hilt injection, as ActivityInjectorListener (kind 1) expects it.
    @JvmField
    var injected = false

    /**
     * Created on the first generatedComponent or componentManager call.
     */
    private val activityComponentManager by lazy { dagger.hilt.android.internal.managers.ActivityComponentManager(this) }

    override fun generatedComponent(): Any = activityComponentManager.generatedComponent()

    override fun componentManager() = activityComponentManager

    // The view model comes from Hilt's factory, as Hilt's generated base would make it.
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = Logger2.createViewModelFactory(this, super.defaultViewModelProviderFactory)

    init {
        // Registered in init so injection runs when the context becomes available, which happens
        // before onCreate.
        addOnContextAvailableListener(com.zenreno.smart.activity.ActivityInjectorListener(this, 1))
    }
}
