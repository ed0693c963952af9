/*
 * Feeds a ViewPager2 with device cards held in an AsyncListDiffer, and keeps the React card of the
 * selected page in step with the host lifecycle. getItemViewType gives a category's id as the view
 * type when workers has a plugin for its code, and -1 otherwise. onCreateViewHolder turns -1 into
 * a native layout in DeviceCardViewHolder2, and any other type into a React-backed
 * DeviceCardViewHolder. Full binds go through BaseViewHolder.bindSelection, while payload binds
 * push only status, name or online changes to the React card. selectIndex, onHostResume,
 * onHostPause and the attach and recycle callbacks share currentIndex, isResumed and
 * isPendingPlay. When the selected holder is not laid out yet, its work waits for a layout
 * listener or for the isPendingPlay flag.
 */
package com.zenreno.smart.refactor.ui.devices

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2

import com.facebook.drawee.view.SimpleDraweeView
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.internal.common.util.JsonFormat
import com.zenreno.smart.ActivityDisplayUtil
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.react.ReactInstanceManagerInterface
import com.zenreno.smart.refactor.data.repo.RNCardRepository
import com.zenreno.smart.refactor.extensions.setClickAction
import com.zenreno.smart.refactor.workers.RnCardPluginFileRepo
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.AppUiUtils
import com.zenreno.smart.utils.LogUtils
import com.zenreno.smart.widget.ShadowableConstraintLayout
import app.adapters.BaseViewHolder
import bindings.InnerSwapBinding
import app.compat.ComponentContainerBinding
import logging.Logger2
import math.NumberUtils

import java.util.concurrent.CancellationException

import kotlinx.serialization.encodeToString

/**
 * A ViewPager2 adapter for device cards.
 */
class DevicesPageAdapter(
    val deviceRepo: RNCardRepository?,
    val deviceSelectCallback: DeviceItemUIState,
    val workers: RnCardPluginFileRepo
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ReactInstanceManagerInterface {

    /**
     * Holds the value of ActivityDisplayUtil.getDisplayWidth(); init divides the real screen
     * height by it to decide isCompact.
     */
    val itemsPerScreen = ActivityDisplayUtil.getDisplayWidth()
    val isCompact: Boolean
    /**
     * The current list held here is the only item source: getItem, getItemCount and getItemId all
     * read deviceItems.currentList.
     */
    val deviceItems: AsyncListDiffer<UIDeviceBean>

    var activity: Activity? = null
    var viewPager: ViewPager2? = null
    /**
     * Set true by onHostResume and false by onHostPause; selectIndex and onViewAttachedToWindow
     * act on isPendingPlay only while it is true.
     */
    var isResumed = false
    /**
     * Set by onHostResume when no holder exists yet for currentIndex. It is cleared by
     * onHostPause, by selectIndex once it resumes the matching card, or by onViewAttachedToWindow
     * when the current item's holder attaches.
     */
    var isPendingPlay = false // 标识当前卡片是否可以播放

    var primaryListener: DevicesActionListener? = null
    var secondaryListener: DevicesActionListener? = null

    /**
     * The position treated as selected by selectIndex, onHostPause, onHostResume and
     * onViewAttachedToWindow; this class only reads it.
     */
    var currentIndex: Int = 0
    /**
     * Gains every DeviceCardViewHolder made in onCreateViewHolder; nothing in this class removes
     * entries, so recycled holders stay listed.
     */
    val holders = arrayListOf<DeviceCardViewHolder>()

    init {
        val deviceDiffCallback = DeviceDiffCallback(this)
        // The differ diffs new lists with DeviceDiffCallback and dispatches the resulting change
        // notifications to this adapter.
        deviceItems = AsyncListDiffer(this, deviceDiffCallback)
        // Stable ids come from getItemId, so RecyclerView matches holders across list changes by
        // each device's activeTime.
        setHasStableIds(true)
        // Runs before realHeight is read on the next line.
        ActivityDisplayUtil.ensureDisplaySize()
        val h = ActivityDisplayUtil.realHeight
        // Compact when the screen is less than twice as tall as it is wide
        val ratio = h / itemsPerScreen
        // For example, a height of 1920 over a width of 1080 gives a ratio under 2, so isCompact
        // is true; 2400 over 1080 gives at least 2, so it is false.
        isCompact = ratio < 2
    }

    /**
     * Only logs the selected position; the selection logic lives in selectIndex.
     */
    val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            Logger2.verbose("DevicesPageAdapter", "onPageSelected: " + position)
        }
    }

    /**
     * RecyclerView calls getItemViewType first, so viewType is either -1 (no plugin for the
     * category) or a category id that getItemViewType has already recorded in categoryCodes.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        if (viewType == -1) {
            val root = LayoutInflater.from(parent.context).inflate(2131493002, parent, false)
            // missingId always holds the id of the lookup in progress. If any lookup returns null,
            // the code falls through to the exception below, which names the first view that was
            // absent.
            var missingId = 2131296466
            val firstText = ViewBindings.findChildViewById<TextView>(root, 2131296466)
            if (firstText != null) {
                missingId = 2131296536
                if (ViewBindings.findChildViewById<ShadowableConstraintLayout>(root, 2131296536) != null) {
                    missingId = 2131296539
                    if (ViewBindings.findChildViewById<ConstraintLayout>(root, 2131296539) != null) {
                        missingId = 2131296752
                        val image = ViewBindings.findChildViewById<SimpleDraweeView>(root, 2131296752)
                        if (image != null) {
                            missingId = 2131297116
                            val firstLine = ViewBindings.findChildViewById<View>(root, 2131297116)
                            if (firstLine != null) {
                                missingId = 2131297117
                                val secondLine = ViewBindings.findChildViewById<View>(root, 2131297117)
                                if (secondLine != null) {
                                    missingId = 2131297263
                                    val secondText = ViewBindings.findChildViewById<TextView>(root, 2131297263)
                                    if (secondText != null) {
                                        missingId = 2131297265
                                        val thirdText = ViewBindings.findChildViewById<TextView>(root, 2131297265)
                                        if (thirdText != null) {
                                            // The binding takes the root and seven of the found
                                            // views; the ShadowableConstraintLayout and
                                            // ConstraintLayout lookups only check that those views
                                            // are present.
                                            val binding = ComponentContainerBinding(
                                                root as NestedScrollView, firstText, image,
                                                firstLine, secondLine, secondText, thirdText, 8
                                            )
                                            val cardHolder = DeviceCardViewHolder2(this, binding, viewType)
                                            GeneralUtils.logIndexed(cardHolder.viewType, "initView viewType: ", "DevicesPageAdapter")
                                            // The three click targets each get a CardClickAction
                                            // built from the same holder and adapter, differing
                                            // only in the last argument: 0, 1 or 2.
                                            cardHolder.binding.vmProviders.setClickAction(CardClickAction(cardHolder, this, 0))
                                            cardHolder.binding.vmRef.setClickAction(CardClickAction(cardHolder, this, 1))
                                            cardHolder.binding.vmDefaultCreation.setClickAction(CardClickAction(cardHolder, this, 2))

                                            // This 8dp pixel value serves as both width and height
                                            // of the drawable's bounds, despite the variable's
                                            // name.
                                            val shadowColor = AppUiUtils.dpToPx(8)
                                            val color = ColorDrawable(root.context.resources.getColor(2131100868, null))
                                            // The !! throws a NullPointerException if the drawable
                                            // resource resolves to null.
                                            val drawable = ResourcesCompat.getDrawable(root.context.resources, 2131231529, null)!!.apply {
                                                setBounds(0, 0, shadowColor, shadowColor)
                                            }
                                            // Layer 0 is the solid colour and layer 1 the
                                            // drawable, pushed 18dp down from the top; the
                                            // combined drawable is set at the end side of
                                            // vmDefaultCreation's text.
                                            LayerDrawable(arrayOf(color, drawable)).apply {
                                                setLayerInset(1, 0, AppUiUtils.dpToPx(18), 0, 0)
                                            }.let { layerDrawable ->
                                                cardHolder.binding.vmDefaultCreation.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, layerDrawable, null)
                                            }

                                            return cardHolder
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when one of the nested lookups above returned null.
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
        } else {
            val root = LayoutInflater.from(parent.context).inflate(2131493001, parent, false)
                ?: throw NullPointerException("rootView")
            val binding = InnerSwapBinding(root as ConstraintLayout, 6)
            // categoryCodes[viewType] was filled by getItemViewType for this type; if the entry is
            // absent, the holder gets an empty code.
            val cardHolder = DeviceCardViewHolder(this, binding, viewType, categoryCodes[viewType] ?: "")
            GeneralUtils.logIndexed(cardHolder.viewType, "initView viewType: ", "DevicesPageAdapter")
            // The holder's React view is added to the container so that it fills it in both
            // directions.
            cardHolder.reactDelegate.third.componentName = "RNCard"
            (cardHolder.binding.containerRoot as ConstraintLayout).addView(
                cardHolder.reactDelegate.second,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            // Only React-backed holders are tracked; the -1 branch returns without adding to
            // holders.
            holders.add(cardHolder)
            return cardHolder
        }
    }


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        Logger2.verbose("DevicesPageAdapter", "onBindViewHolder position " + position)
        // getItem wraps positions past the end of the list, so any position maps to a bean.
        val bean = getItem(position)
        (holder as BaseViewHolder).bindSelection(bean, false)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        Logger2.verbose("DevicesPageAdapter", "onBindViewHolder with payloads position " + position)
        // With no payloads, RecyclerView expects a full bind, so this path matches the
        // two-argument overload.
        if (payloads.isEmpty()) {
            (holder as BaseViewHolder).bindSelection(getItem(position), false)
            return
        }
        val bean = getItem(position)
        val rrBean = bean.device
        // Handle partial updates with payloads
        if (holder is DeviceCardViewHolder) {
            // Only the first payload is examined, and only when it is a List; each element is a
            // change key. Keys other than the three handled here are ignored.
            val payload = payloads[0]
            if (payload is List<*>) {
                payload.forEach { type ->
                    when (type as String) {
                        "deviceStatus" -> {
                            try {
                                // The whole deviceStatusMap is sent as one JSON string, not only
                                // the changed entries.
                                val jsonElement = JsonFormat.json.encodeToString(rrBean.deviceStatusMap)
                                holder.reactDelegate.notifyDpsUpdate(jsonElement)
                            } catch (e: Throwable) {
                                // Only unexpected exceptions are reported
                                if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                                    LogUtils.reportException("rrRunCatching", e)
                                }
                                // Every caught Throwable is logged here, including Errors and the
                                // excluded exception types that are not reported.
                                Logger2.error("rrRunCatching", e.stackTraceToString())
                            }
                        }

                        "deviceName", "onlineStatus" -> {
                            val deviceBean = rrBean
                            deviceBean.online
                            // Name and online-status changes both reach the React card through
                            // this one group-info event, not through the status JSON.
                            holder.reactDelegate.emitGroupInfoChanged()
                        }
                    }
                }
            }
        } else {
            // When payloads are present but we don't have specific handling,
            // fall back to a full rebind
            (holder as BaseViewHolder).bindSelection(bean, false)
        }
    }

    /**
     * Maps a view type (category id) to its category code. An id's first recorded code is kept,
     * and onCreateViewHolder reads it back.
     */
    val categoryCodes = mutableMapOf<Int, String>()
    /**
     * The view type is the category id when workers has a plugin for the category's code, and -1
     * otherwise. For example, a plugin-backed category with id 7 returns 7 and records its code
     * under key 7. A category without a plugin returns -1 whatever its id.
     */
    override fun getItemViewType(position: Int): Int {
        val bean = getItem(position)
        val category = bean.productCategory
        val categoryCode = category.category.code
        if (workers.containsPlugin(categoryCode)) {
            val numId = category.category.id
            if (categoryCodes[numId.toInt()] == null) {
                categoryCodes[numId.toInt()] = category.category.code
            }
            return numId.toInt()
        }
        return -1
    }

    // region Property
    override fun getItemCount(): Int {
        // Returns the differ's current list size in every case; an empty list gives 0.
        val size = deviceItems.currentList.size
        if (size == 0) return 0
        if (size == 1) return 1
        return size
    }

    // 添加唯一id
    override fun getItemId(position: Int): Long {
        // Because init calls setHasStableIds(true), each item needs a distinct activeTime; two
        // items sharing one would share an id.
        return getItem(position).device.activeTime
    }

    // endregion

    // REGION Control
    /**
     * Selects the item at the given index.
     *
     * @param index The index of the item to select.
     */
    fun selectIndex(index: Int) {
        // An empty list leaves selection and the callback untouched.
        if (deviceItems.currentList.isEmpty()) return
        // The clamp keeps the index inside the list: with 3 items, 5 becomes 2 and -1 becomes 0.
        val targetIndex = NumberUtils.clamp(index, 0, deviceItems.currentList.size - 1)
        val d = getItem(targetIndex)
        // ViewPager2 keeps its RecyclerView as child 0; the safe cast yields null, and so no
        // holder, if that child is anything else.
        val viewHolder = (viewPager?.getChildAt(0) as? RecyclerView)?.findViewHolderForAdapterPosition(targetIndex)
        if (viewHolder is DeviceCardViewHolder) {
            // The card is resumed only after onHostResume deferred playback and only for the
            // current page; otherwise the holder is just told it is selected.
            if (isResumed && isPendingPlay && targetIndex == currentIndex) {
                isPendingPlay = false;
                // 当前卡片可以播放，通知 ViewHolder 播放界面
                viewHolder.reactDelegate.third.onResume(activity)
            }
            viewHolder.onPageSelected()
        } else {
            // 视图还在滑动中，可能依旧无法获取，此时先留存，下一次就绪时做出行为
            val deviceId = d.device.duid
            (viewPager?.getChildAt(0) as? RecyclerView)?.addOnLayoutChangeListener(
                DeviceCardLayoutListener(this, targetIndex, deviceId)
            )
        }
        // Runs whether or not a holder was found, so the callback learns the selected duid even
        // while the page is still settling.
        deviceSelectCallback.onDevicePageSelected.invoke(d.device.duid)
    }

    /**
     * Pauses the React card of the currently selected item.
     * This should be called when the Fragment containing the ViewPager2 is paused.
     */
    fun onHostPause() {
        // Both flags are cleared first, so a later attach or selectIndex cannot resume a card
        // while the host is paused.
        isResumed = false
        isPendingPlay = false
        (viewPager?.getChildAt(0) as? RecyclerView)?.findViewHolderForAdapterPosition(currentIndex).let {
            Logger2.info("DevicesPageAdapter", "onHostPause currentIndex: ${currentIndex} currentHolder: ${it}")
            if (it is DeviceCardViewHolder) {
                it.reactDelegate?.onPauseReact()
            }
        }
    }

    /**
     * Positions past the end wrap by modulo: with 3 items, position 7 maps to index 1.
     */
    fun getItem(position: Int): UIDeviceBean {
        val list = deviceItems.currentList
        return if (position < list.size) {
            list[position]
        } else {
            list[position % list.size]
        }
    }

    /**
     * Resumes the React card of the currently selected item.
     * This is called by the Fragment's onResume lifecycle method to ensure
     * the correct card is active.
     *
     * @param activity The hosting activity; kept when not null.
     */
    fun onHostResume(activity: FragmentActivity?) {
        isResumed = true
        // A null argument keeps the previously stored activity, which later resumes use.
        if (activity != null) {
            this.activity = activity;
        }
        (viewPager?.getChildAt(0) as? RecyclerView)?.findViewHolderForAdapterPosition(currentIndex).let {
            Logger2.info("DevicesPageAdapter", "onHostResume currentIndex: ${currentIndex} currentHolder: ${it}")
            val currentHolder = it as? DeviceCardViewHolder
            // If the current holder is not available yet, this flag defers the resume to
            // selectIndex or onViewAttachedToWindow.
            isPendingPlay = currentHolder == null
            if (currentHolder != null) {
                currentHolder.reactDelegate.third.onResume(this.activity)
                currentHolder.onPageSelected()
            }
        }
    }

    /**
     * Called when the View has been attached to the window.
     * At this point, it has a Window and will start drawing.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder is DeviceCardViewHolder) {
            // Every attached React card is resumed with the adapter's activity, whether or not the
            // host is resumed.
            holder.reactDelegate.third.onResume(holder.pageAdapter.activity);
            // getOrNull yields null when currentIndex is out of range, so no holder matches and
            // the flag stays set.
            val currentDuid = deviceItems.currentList.getOrNull(currentIndex)?.device?.duid
            if (isResumed && isPendingPlay && holder.duid == currentDuid) {
                isPendingPlay = false;
            }
        }
    }

    /**
     * Called by RecyclerView when a ViewHolder is recycled and placed in the RecycledViewPool.
     * At this point, the item is detached from the RecyclerView.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is DeviceCardViewHolder) {
            // Pausing on recycle keeps React cards that are off screen from running while in the
            // pool.
            holder.reactDelegate.onPauseReact()
        }
    }
    // endregion

}
