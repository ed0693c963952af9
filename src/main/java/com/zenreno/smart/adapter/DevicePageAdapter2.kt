/*
 * Binds a list of device summaries to device cards that can be scrolled through in a loop. The
 * list lives in an AsyncListDiffer, and positions past its end wrap back onto it, so two or more
 * devices have no last card. onCreateViewHolder finds every card view by id, attaches click,
 * long-click and touch handlers that receive this adapter and the binding, and gives each holder
 * its own horizontal scene list. onBindViewHolder reads the device's product, card spec and bind
 * results to set the picture, status text, battery level and which start, pause and scene controls
 * are shown.
 */
package com.zenreno.smart.adapter

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.updateLayoutParams
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.facebook.drawee.view.SimpleDraweeView
import com.zenreno.smart.R
import com.zenreno.smart.adapter.inter.OnItemClickListener
import com.zenreno.smart.adapter.inter.OnItemLongClickListener
import com.zenreno.smart.adapter.inter.OnSceneItemClickListener
import com.zenreno.smart.config.SceneState
import com.zenreno.smart.sdk.RRHomeViewModel
import com.zenreno.smart.widget.ShadowButton
import com.zenreno.smart.widget.ShadowableConstraintLayout
import databinding.DeviceItemBinding
import com.zenreno.smart.sdk.DeviceSummary as DeviceBean2
import devicecard.BusinessRequester
import scene.TextStyler as DescriptionHelper
import devicecard.ItemActionHandler
import devicecard.ItemClickHandler
import devicecard.ItemLongClickHandler
import devicecard.NoOpClickListener
import scene.SceneTypes as SceneAdapter
import devicecontrol.ItemPauseHandler
import devicecontrol.ItemStartHandler
import com.zenreno.smart.utils.dp
import state.SceneStateResolver
import viewlookup.ViewLookup

/**
 * 设备卡片 RecyclerView 适配器
 */
class DevicePageAdapter2(val context: Context, val scale: Float) : RecyclerView.Adapter<DevicePageAdapter2.DeviceViewHolder>() {

    /**
     * Null until the owner of the adapter assigns it; the adapter itself never reads this field.
     */
    var onItemClickListener: OnItemClickListener? = null
    var onItemLongClickListener: OnItemLongClickListener? = null
    /**
     * Read each time a scene is clicked, through the lambda set in onBindViewHolder, so replacing
     * it later takes effect without a rebind; while it is null, scene clicks do nothing.
     */
    var onSceneItemClickListener: OnSceneItemClickListener? = null

    /**
     * Holds the real device list. submitList diffs with DeviceDiffCallback off the main thread and
     * then dispatches the changes to this adapter, and currentList is swapped only after a diff
     * finishes.
     */
    val differ = AsyncListDiffer(this, DeviceDiffCallback())

    init {
        // Ids come from getItemId, which is the device id, so RecyclerView can match views to
        // devices across updates. This must be set before any observer registers, which is why it
        // is in init.
        setHasStableIds(true)
    }

    /**
     * Reports 0 for an empty list, 1 for a single device, and Int.MAX_VALUE otherwise. A single
     * card therefore does not loop, while two or more never reach an end and rely on getItem to
     * map large positions back onto the list.
     */
    override fun getItemCount(): Int {
        return if (!differ.currentList.isNullOrEmpty()) {
            if (differ.currentList.size == 1) {
                1
            } else {
                Int.MAX_VALUE
            }
        } else {
            0
        }
    }

    /**
     * Goes through getItem, so a wrapped position returns the id of the device it actually shows.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position).id
    }

    /**
     * Holders are recycled, so each branch below sets visibility, text and enabled state
     * explicitly instead of relying on what the previous device left. Order matters: generic
     * status text and visibility are set first, and the card-spec block later may override
     * statusText, group and sceneButton.
     */
    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        // Stores the adapter position on the root view under R.id.position, where code holding
        // only the view can read it back. The value may be a wrapped position far above the list
        // size.
        holder.binding.root.setTag(R.id.position, position)
        val deviceBean = getItem(position)
        // Offline devices are drawn at half opacity, which dims the whole card including its
        // controls.
        holder.binding.root.alpha = if (deviceBean.isOnline) 1.0f else 0.5f
        // Read once and reused, since the rest of the method branches first on this value.
        val isReady = deviceBean.isReady()
        holder.binding.nameText.text = deviceBean.name
        /**
         * 亮点图标
         */
        val badge = holder.binding.badge
        badge.visibility = if (deviceBean.showBadge) View.VISIBLE else View.GONE
        /**
         * 图片
         */
        val product = deviceBean.product()
        // getPicUrl receives the device's picIndex. When the product is missing or gives no entry,
        // the device's default picture URL is used instead of the card URL.
        val url = product?.getPicUrl(deviceBean.picIndex)
        val picUrl = if (url == null) deviceBean.defaultPicUrl else url.cardPicUrl
        //更新图片
        if (picUrl != holder.binding.picture.tag) {
            // Comparing with the URL kept in the view tag skips reissuing the same image load
            // every time the card is rebound.
            holder.binding.picture.setImageURI(picUrl)
            // The tag is updated together with the image, so the next bind compares against the
            // URL that is actually shown.
            holder.binding.picture.tag = picUrl
        }

        // A non-null status product lets a device that is not ready still reach the card-spec
        // branch in the else part at the end of this method.
        val statusProduct = product?.statusProduct()
        //卡片状态显示
        if (!deviceBean.isOnline) {
            // Offline wins over every other status: the text says offline and the loading view is
            // hidden.
            holder.binding.statusText.setText(R.string.device_offline)
            holder.binding.loadingView.visibility = View.INVISIBLE
        } else if (isReady || statusProduct != null) {
            if (!deviceBean.bindResults.isNullOrEmpty()) {
                // With bind results present, the status text is left alone here; the card-spec
                // block below fills it in.
                holder.binding.loadingView.visibility = View.VISIBLE
            } else {
                holder.binding.statusText.setText(R.string.device_unbind_tip)
                holder.binding.loadingView.visibility = View.INVISIBLE
            }
        } else {
            holder.binding.statusText.setText(R.string.device_unbind_tip)
            holder.binding.loadingView.visibility = View.INVISIBLE
        }
        //Scene
        val sceneProduct = product?.sceneProduct()
        // A missing scene product counts as forceShow = true.
        val forceShow = sceneProduct?.forceShow ?: true
        // Exactly one of button and sceneLayout is visible: button only when forceShow and the
        // device is ready, sceneLayout in every other case.
        if (forceShow && isReady) {
            holder.binding.button.visibility = View.VISIBLE
            holder.binding.sceneLayout.visibility = View.GONE
        } else {
            holder.binding.button.visibility = View.GONE
            holder.binding.sceneLayout.visibility = View.VISIBLE
        }
        // sceneButton always starts hidden; the scene-state switch below is what can turn it on.
        // group shows only when forceShow and the device is ready.
        if (forceShow) {
            holder.binding.group.visibility = if (!isReady) View.GONE else View.VISIBLE
            holder.binding.sceneButton.visibility = View.GONE
        } else {
            holder.binding.group.visibility = View.GONE
            holder.binding.sceneButton.visibility = View.GONE
        }

        // screenLayout masked with SCREENLAYOUT_SIZE_MASK gives the screen size class. SMALL and
        // NORMAL are below LARGE, so only those screens get the picture offset.
        if ((context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) < Configuration.SCREENLAYOUT_SIZE_LARGE) {
            //small
            holder.binding.picture.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // Not-ready cards push the picture down by 50 dp and ready cards reset it to 0, so
                // a recycled holder does not keep the other state's margin.
                this.topMargin = (if (!isReady) 50 else 0).dp
            }
        }
        if (scale > 2.3f) {
            holder.binding.button.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // The button margin grows with scale. Example: scale 4.6 gives (4.6 / 2.3 + 1) *
                // 32 = 96, which is then converted to dp.
                this.topMargin = ((scale / 2.3f + 1) * 32).toInt().dp
            }
            if (isReady) {
                holder.binding.group.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    // Clearing topToBottom on group and sceneButton removes their vertical link to
                    // the view above, for ready cards at this scale.
                    this.topToBottom = ConstraintLayout.LayoutParams.UNSET
                }
                holder.binding.sceneButton.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    this.topToBottom = ConstraintLayout.LayoutParams.UNSET
                }
            }
        }
        // Hidden by default; only the sweeping branches below show it again, so other states never
        // keep an icon from a recycled card.
        holder.binding.statusIcon.visibility = View.INVISIBLE
        /**
         * 数据绑定
         */
        if (isReady) {
            // cardSpec names which bind results hold the battery, the state and the extra value.
            // Without a spec this block is skipped and the statuses set above stay.
            val cardSpec = product?.cardSpec
            // The labelled run lets the offline case leave the whole spec block early with
            // return@bindSpec while the preset adapter setup after it still runs.
            if (cardSpec != null) run bindSpec@{
                // Each lookup takes the first bind result whose dp equals the spec's dp. When the
                // spec entry is missing, the comparison is against null, and a missing match gives
                // null.
                val batteryDpResult = deviceBean.bindResults?.find { it.dp == cardSpec.battery?.dp }
                val stateDpResult = deviceBean.bindResults?.find { it.dp == cardSpec.state?.dp }
                val extraDpResult = deviceBean.bindResults?.find { it.dp == cardSpec.extra?.dp }

                val stateValue = cardSpec.state
                var description: Map<String, String>? = null
                // Scans every state option and keeps the desc of the last one whose value list
                // contains the current state value, so a later match overwrites an earlier one. No
                // match leaves description null.
                stateValue?.value?.forEach {
                    if (it.value?.contains(stateDpResult?.value) == true) {
                        description = it.desc
                    }
                }

                // Stays 0 when there is no battery result, which counts as below 25 and never
                // equals 100 in the checks further down.
                var battery = 0
                val batteryValue = batteryDpResult?.value
                if (batteryDpResult != null && batteryValue != null) {
                    // Numbers are truncated with toInt, and Strings are parsed with toIntOrNull.
                    // Text that is not an integer, or any other type, counts as 0.
                    battery = if (batteryValue is Number) {
                        batteryValue.toInt()
                    } else if (batteryValue is String) {
                        batteryValue.toIntOrNull() ?: 0
                    } else {
                        0
                    }
                    holder.binding.batteryText.text = "${battery}%"
                    // Bands are checked from the top, and a value takes the first band it reaches.
                    // For example, 80 shows the 75 icon, and 24 or any negative value shows the
                    // alert icon.
                    val icon = when {
                        battery >= 90 -> R.drawable.battery_level_100
                        battery >= 75 -> R.drawable.battery_level_75
                        battery >= 50 -> R.drawable.battery_level_50
                        battery >= 25 -> R.drawable.battery_level_25
                        else -> R.drawable.battery_level_alert
                    }
                    holder.binding.batteryIcon.setImageResource(icon)
                }

                // With no matching state description, the text falls back to the unbind tip, or to
                // offline for an offline device.
                if (description == null) {
                    holder.binding.statusText.setText(if (deviceBean.isOnline) R.string.device_unbind_tip else R.string.device_offline)
                } else if (!deviceBean.isOnline) {
                    holder.binding.statusText.setText(R.string.device_offline)
                    // The return below skips the scene-state switch, so group and sceneButton are
                    // settled here instead: group when forceShow, nothing otherwise.
                    if (forceShow) {
                        holder.binding.group.visibility = View.VISIBLE
                        holder.binding.sceneButton.visibility = View.GONE
                    } else {
                        holder.binding.group.visibility = View.GONE
                        holder.binding.sceneButton.visibility = View.GONE
                    }
                    // 离线时不再刷新场景按钮状态
                    return@bindSpec
                } else {
                    // Only a non-null state value changes the text here; otherwise statusText
                    // keeps what the first status pass set.
                    if (stateDpResult?.value != null) {
                        // The state counts as a number only when it is an Int. Any other type
                        // gives null, which matches neither 8 nor 3.
                        val state = stateDpResult.value as? Int
                        // A model containing ".vacuum." in state 8, or one containing
                        // ".wetdryvac." in state 3, takes the special text path below.
                        val sweepingOnly = deviceBean.model?.contains(".vacuum.") == true && state == 8
                        val sweepingAndMoping = deviceBean.model?.contains(".wetdryvac.") == true && state == 3
                        // This bind result is found directly by dp 133, not through cardSpec.
                        val moppingModeDpResult = deviceBean.bindResults?.find { it.dp == 133 }
                        if (sweepingOnly || sweepingAndMoping) {
                            // Checks run in order: a battery of exactly 100 wins, then a value of
                            // 0 in the dp 133 result. A missing result counts as 1 and falls
                            // through to the description.
                            if (battery == 100) {
                                holder.binding.statusText.setText(R.string.chargingString)
                            } else if ((moppingModeDpResult?.value ?: 1) == 0) {
                                holder.binding.statusText.setText(R.string.sweeping_mode_close_string)
                            } else {
                                description.let {
                                    DescriptionHelper.apply(context, it, holder.binding.statusText)
                                    // Besides styling the description, this shows the status icon,
                                    // choosing the close icon below 25 percent and the open icon
                                    // otherwise.
                                    val icon = if (battery < 25) R.drawable.ic_battery_close else R.drawable.ic_battery_open
                                    holder.binding.statusIcon.setImageResource(icon)
                                    holder.binding.statusIcon.visibility = View.VISIBLE
                                }
                            }
                        } else {
                            // Other models or states get the description without the status icon.
                            DescriptionHelper.apply(context, description, holder.binding.statusText)
                        }
                    }
                }

                // Status and action default to 0 when their results are missing or not Int.
                // SceneStateResolver turns the pair into one SceneState.
                val status = (stateDpResult?.value as? Int) ?: 0
                val action = (extraDpResult?.value as? Int) ?: 0
                // The action loading animation is hidden on every ready bind that has a card spec.
                holder.binding.actionLoading.visibility = View.GONE
                //显示
                when (SceneStateResolver.resolve(status, action)) {
                    SceneState.PAUSED_DISABLED -> {
                        if (forceShow) {
                            holder.binding.group.visibility = View.GONE
                            holder.binding.sceneButton.visibility = View.VISIBLE
                        } else {
                            holder.binding.group.visibility = View.GONE
                            holder.binding.sceneButton.visibility = View.GONE
                        }
                        // The PAUSED states show the start icon and text with isActivated false.
                        // DISABLED dims actionLayout and actionView to half opacity and disables
                        // them along with startButton; ENABLED restores full opacity and enables
                        // all three.
                        holder.binding.actionLayout.isActivated = false
                        holder.binding.actionIcon.setImageResource(R.drawable.home_start_icon)
                        holder.binding.actionText.setText(R.string.scene_start)
                        holder.binding.actionLayout.alpha = 0.5f
                        holder.binding.actionView.alpha = 0.5f
                        holder.binding.actionLayout.isEnabled = false
                        holder.binding.startButton.isEnabled = false
                        holder.binding.actionView.isEnabled = false
                    }
                    SceneState.PAUSED_ENABLED -> {
                        if (forceShow) {
                            holder.binding.group.visibility = View.GONE
                            holder.binding.sceneButton.visibility = View.VISIBLE
                        } else {
                            holder.binding.group.visibility = View.GONE
                            holder.binding.sceneButton.visibility = View.GONE
                        }
                        holder.binding.actionLayout.isActivated = false
                        holder.binding.actionIcon.setImageResource(R.drawable.home_start_icon)
                        holder.binding.actionText.setText(R.string.scene_start)
                        holder.binding.actionLayout.alpha = 1.0f
                        holder.binding.actionView.alpha = 1.0f
                        holder.binding.actionLayout.isEnabled = true
                        holder.binding.startButton.isEnabled = true
                        holder.binding.actionView.isEnabled = true
                    }
                    SceneState.MOVING_DISABLED -> {
                        if (forceShow) {
                            holder.binding.group.visibility = View.GONE
                            holder.binding.sceneButton.visibility = View.VISIBLE
                        } else {
                            holder.binding.group.visibility = View.GONE
                            holder.binding.sceneButton.visibility = View.GONE
                        }
                        // The MOVING states mirror the PAUSED ones, but with isActivated true and
                        // the pause icon and text.
                        holder.binding.actionLayout.isActivated = true
                        holder.binding.actionIcon.setImageResource(R.drawable.home_pause_icon)
                        holder.binding.actionText.setText(R.string.scene_pause)
                        holder.binding.actionLayout.alpha = 0.5f
                        holder.binding.actionView.alpha = 0.5f
                        holder.binding.actionLayout.isEnabled = false
                        holder.binding.startButton.isEnabled = false
                        holder.binding.actionView.isEnabled = false
                    }
                    SceneState.MOVING_ENABLED -> {
                        if (forceShow) {
                            holder.binding.group.visibility = View.GONE
                            holder.binding.sceneButton.visibility = View.VISIBLE
                        } else {
                            holder.binding.group.visibility = View.GONE
                            holder.binding.sceneButton.visibility = View.GONE
                        }
                        holder.binding.actionLayout.isActivated = true
                        holder.binding.actionIcon.setImageResource(R.drawable.home_pause_icon)
                        holder.binding.actionText.setText(R.string.scene_pause)
                        holder.binding.actionLayout.alpha = 1.0f
                        holder.binding.actionView.alpha = 1.0f
                        holder.binding.actionLayout.isEnabled = true
                        holder.binding.startButton.isEnabled = true
                        holder.binding.actionView.isEnabled = true
                    }
                    SceneState.IDLE_DISABLED -> {
                        if (forceShow) {
                            holder.binding.group.visibility = View.VISIBLE
                            holder.binding.sceneButton.visibility = View.GONE
                        } else {
                            holder.binding.group.visibility = View.GONE
                            holder.binding.sceneButton.visibility = View.GONE
                        }
                        // The IDLE states only switch the preset adapter's isAnimating flag, and
                        // notify it just when the flag actually changes. DISABLED turns animation
                        // off.
                        if (holder.presetAdapter.isAnimating) {
                            holder.presetAdapter.isAnimating = false
                            holder.presetAdapter.notifyDataSetChanged()
                        }
                    }
                    SceneState.IDLE_ENABLED -> {
                        if (forceShow) {
                            holder.binding.group.visibility = View.VISIBLE
                            holder.binding.sceneButton.visibility = View.GONE
                        } else {
                            holder.binding.group.visibility = View.GONE
                            holder.binding.sceneButton.visibility = View.GONE
                        }
                        // IDLE_ENABLED turns animation on in the scene list.
                        if (!holder.presetAdapter.isAnimating) {
                            holder.presetAdapter.isAnimating = true
                            holder.presetAdapter.notifyDataSetChanged()
                        }
                    }
                    else -> {
                    }
                }
            }

            // The lambda captures this bind's deviceBean, so it is replaced on every bind;
            // otherwise a recycled holder would report scene clicks against the previous device.
            holder.presetAdapter.onSceneClick = { view, scene, _ -> onSceneItemClickListener?.onItemClick(view, deviceBean, scene) }
            // Scene orders come from the shared RRHomeViewModel instance, keyed by the device's
            // did. A device with no entry gets null.
            holder.presetAdapter.sceneInfo = RRHomeViewModel.getInstance().sceneOrdersByDuid?.get(deviceBean.did)
            // Refreshed after both fields change so the scene list redraws for the current device.
            holder.presetAdapter.notifyDataSetChanged()
        } else {
            // Not ready but with a status product: the same spec reading as above runs, but
            // without the scene-state switch or any scene list data.
            if (statusProduct != null) {
                val cardSpec = product?.cardSpec
                if (cardSpec != null) {
                    val batteryDpResult = deviceBean.bindResults?.find { it.dp == cardSpec.battery?.dp }
                    val stateDpResult = deviceBean.bindResults?.find { it.dp == cardSpec.state?.dp }
                    val stateValue = cardSpec.state
                    var description: Map<String, String>? = null
                    stateValue?.value?.forEach {
                        if (it.value?.contains(stateDpResult?.value) == true) {
                            description = it.desc
                        }
                    }

                    var battery = 0
                    val batteryValue = batteryDpResult?.value
                    if (batteryDpResult != null && batteryValue != null) {
                        battery = if (batteryValue is Number) {
                            batteryValue.toInt()
                        } else if (batteryValue is String) {
                            batteryValue.toIntOrNull() ?: 0
                        } else {
                            0
                        }
                        holder.binding.batteryText.text = "${battery}%"
                        val icon = when {
                            battery >= 90 -> R.drawable.battery_level_100
                            battery >= 75 -> R.drawable.battery_level_75
                            battery >= 50 -> R.drawable.battery_level_50
                            battery >= 25 -> R.drawable.battery_level_25
                            else -> R.drawable.battery_level_alert
                        }
                        holder.binding.batteryIcon.setImageResource(icon)
                    }

                    if (description == null) {
                        holder.binding.statusText.setText(if (deviceBean.isOnline) R.string.device_unbind_tip else R.string.device_offline)
                    } else {
                        // Unlike the ready branch, being offline here hides group and sceneButton
                        // whatever forceShow is.
                        if (!deviceBean.isOnline) {
                            holder.binding.statusText.setText(R.string.device_offline)
                            holder.binding.group.visibility = View.GONE
                            holder.binding.sceneButton.visibility = View.GONE
                        } else {
                            if (stateDpResult?.value != null) {
                                val state = stateDpResult.value as? Int
                                val sweepingOnly = deviceBean.model?.contains(".vacuum.") == true && state == 8
                                val sweepingAndMoping = deviceBean.model?.contains(".wetdryvac.") == true && state == 3
                                val moppingModeDpResult = deviceBean.bindResults?.find { it.dp == 133 }
                                when {
                                    sweepingOnly || sweepingAndMoping -> {
                                        if (battery == 100) {
                                            holder.binding.statusText.setText(R.string.chargingString)
                                        } else if ((moppingModeDpResult?.value ?: 1) == 0) {
                                            holder.binding.statusText.setText(R.string.sweeping_mode_close_string)
                                        } else {
                                            description.let {
                                                DescriptionHelper.apply(context, it, holder.binding.statusText)
                                                val icon = if (battery < 25) R.drawable.ic_battery_close else R.drawable.ic_battery_open
                                                holder.binding.statusIcon.setImageResource(icon)
                                                holder.binding.statusIcon.visibility = View.VISIBLE
                                            }
                                        }
                                    }
                                    else -> {
                                        DescriptionHelper.apply(context, description, holder.binding.statusText)
                                    }
                                }
                            }
                        }
                    }

                } else {
                    // With no card spec, the status text falls back to the unbind tip or to
                    // offline, and the loading view is hidden.
                    holder.binding.statusText.setText(if (deviceBean.isOnline) R.string.device_unbind_tip else R.string.device_offline)
                    holder.binding.loadingView.visibility = View.INVISIBLE
                }
            }
            // Not-ready cards clear the click lambda and the scene data, so a recycled holder
            // stops showing or reporting the previous device's scenes.
            holder.presetAdapter.onSceneClick = null
            holder.presetAdapter.sceneInfo = null
            holder.presetAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Builds the binding by hand. Each required view is looked up in turn, and the first missing
     * one leaves the run block early, ending in the exception below.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.device_item, parent, false)
        // 记录当前查找的 id，缺失时用于异常信息
        var id = R.id.start_button
        run bind@{
            // id is set before every search, so when a result is null it still names the missing
            // view. A view of the wrong type makes the cast throw ClassCastException instead of
            // giving null.
            val startButton = ViewLookup.findChildViewById(view, id) as ConstraintLayout? ?: return@bind
            id = R.id.action_area
            val actionArea = ViewLookup.findChildViewById(view, id) as View? ?: return@bind
            id = R.id.stop_button
            val button = ViewLookup.findChildViewById(view, id) as ShadowButton? ?: return@bind
            id = R.id.rl_action
            val sceneLayout = ViewLookup.findChildViewById(view, id) as ShadowButton? ?: return@bind
            id = R.id.action_layout
            val actionLayout = ViewLookup.findChildViewById(view, id) as RelativeLayout? ?: return@bind
            id = R.id.action_view
            val actionView = ViewLookup.findChildViewById(view, id) as RelativeLayout? ?: return@bind
            id = R.id.scene_button
            val sceneButton = ViewLookup.findChildViewById(view, id) as ShadowableConstraintLayout? ?: return@bind
            id = R.id.loading_view
            val loadingView = ViewLookup.findChildViewById(view, id) as ConstraintLayout? ?: return@bind
            id = R.id.group
            val group = ViewLookup.findChildViewById(view, id) as ConstraintLayout? ?: return@bind
            id = R.id.content_group
            val contentGroup = ViewLookup.findChildViewById(view, id) as Group? ?: return@bind
            id = R.id.header_container
            val headerContainer = ViewLookup.findChildViewById(view, id) as ConstraintLayout? ?: return@bind
            id = R.id.bg2
            val bg2 = ViewLookup.findChildViewById(view, id) as View? ?: return@bind
            id = R.id.picture
            val picture = ViewLookup.findChildViewById(view, id) as SimpleDraweeView? ?: return@bind
            id = R.id.start_icon
            val statusIcon = ViewLookup.findChildViewById(view, id) as ImageView? ?: return@bind
            id = R.id.battery_icon
            val batteryIcon = ViewLookup.findChildViewById(view, id) as ImageView? ?: return@bind
            id = R.id.badge
            val badge = ViewLookup.findChildViewById(view, id) as ImageView? ?: return@bind
            id = R.id.device_view_layout
            val deviceViewLayout = ViewLookup.findChildViewById(view, id) as ConstraintLayout? ?: return@bind
            id = R.id.action_loading
            val actionLoading = ViewLookup.findChildViewById(view, id) as LottieAnimationView? ?: return@bind
            id = R.id.mask
            val mask = ViewLookup.findChildViewById(view, id) as View? ?: return@bind
            id = R.id.action_icon
            val actionIcon = ViewLookup.findChildViewById(view, id) as ImageView? ?: return@bind
            id = R.id.action_text
            val actionText = ViewLookup.findChildViewById(view, id) as TextView? ?: return@bind
            id = R.id.scene_list
            val presetList = ViewLookup.findChildViewById(view, id) as RecyclerView? ?: return@bind
            id = R.id.name_text
            val nameText = ViewLookup.findChildViewById(view, id) as TextView? ?: return@bind
            id = R.id.status
            val statusText = ViewLookup.findChildViewById(view, id) as TextView? ?: return@bind
            id = R.id.battery_text
            val batteryText = ViewLookup.findChildViewById(view, id) as TextView? ?: return@bind
            id = R.id.resetText
            val resetText = ViewLookup.findChildViewById(view, id) as TextView? ?: return@bind
            id = R.id.tip_text
            val tipText = ViewLookup.findChildViewById(view, id) as TextView? ?: return@bind

            // The inflated root must be a NestedScrollView; any other type throws here.
            val root = view as NestedScrollView
            val binding = DeviceItemBinding(
                root, startButton, actionArea, button, sceneLayout, actionLayout, actionView,
                sceneButton, loadingView, group, contentGroup, headerContainer, bg2, picture,
                statusIcon, batteryIcon, badge, deviceViewLayout, actionLoading, mask, actionIcon,
                actionText, presetList, nameText, statusText, batteryText, resetText, tipText
            )
            // Each handler receives this adapter and the binding. The last argument differs
            // between the two uses of the same class: 0 for startButton and actionView, 1 for
            // picture and actionArea.
            startButton.setOnClickListener(ItemClickHandler(this@DevicePageAdapter2, binding, 0))
            actionView.setOnClickListener(ItemActionHandler(this@DevicePageAdapter2, binding, 0))
            // Only the picture gets a long-click handler.
            val onLongClickListener = ItemLongClickHandler(this@DevicePageAdapter2, binding)
            picture.setOnLongClickListener(onLongClickListener)
            button.setOnClickListener(ItemPauseHandler(this@DevicePageAdapter2, binding))
            sceneLayout.setOnClickListener(ItemStartHandler(this@DevicePageAdapter2, binding))
            picture.setOnClickListener(ItemClickHandler(this@DevicePageAdapter2, binding, 1))

            // The touch listener on the scrolling root gets the binding only, not the adapter.
            root.setOnTouchListener(BusinessRequester(binding))
            actionArea.setOnClickListener(ItemActionHandler(this@DevicePageAdapter2, binding, 1))
            // The mask consumes its clicks with a listener that does nothing, so taps on it are
            // not passed on to views beneath.
            mask.setOnClickListener(NoOpClickListener.INSTANCE)

            val holder = DeviceViewHolder(binding)
            // The scene list gets this holder's own preset adapter, which is created lazily on
            // this first access, and a horizontal, non-reversed layout.
            holder.binding.presetList.adapter = holder.presetAdapter
            holder.binding.presetList.layoutManager = LinearLayoutManager(holder.binding.root.context, LinearLayoutManager.HORIZONTAL, false)
            return holder
        }
        // Reached only when a lookup gave null. The message carries the resource name of the last
        // id that was tried.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Inner, so it keeps a reference to the adapter. Each holder owns one SceneAdapter, which
     * onBindViewHolder reconfigures on every bind.
     */
    inner class DeviceViewHolder(val binding: DeviceItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val presetAdapter: SceneAdapter by lazy { SceneAdapter() }
    }

    /**
     * Positions inside the list are used directly, and larger ones wrap by modulo. Example: with 3
     * devices, position 7 gives 7 % 3 = 1, the second device. getItemCount reports 0 for an empty
     * list, so RecyclerView asks for no positions then.
     */
    fun getItem(position: Int): DeviceBean2 = if (position < differ.currentList.size) {
        differ.currentList[position]
    } else {
        differ.currentList[position % differ.currentList.size]
    }

    /**
     * The real number of devices, unlike getItemCount, which may report Int.MAX_VALUE.
     */
    val currentCount get() : Int = differ.currentList.size

    class DeviceDiffCallback : DiffUtil.ItemCallback<DeviceBean2>() {
        /**
         * Relies on DeviceSummary equality: any difference that equals counts makes that card
         * rebind.
         */
        override fun areContentsTheSame(oldItem: DeviceBean2, newItem: DeviceBean2): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: DeviceBean2, newItem: DeviceBean2): Boolean {
            // Two entries are the same item when their ids match, the same id that getItemId
            // reports.
            return oldItem.id == newItem.id
        }
    }
}
