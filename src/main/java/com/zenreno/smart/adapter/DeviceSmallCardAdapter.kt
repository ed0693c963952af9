/*
 * Shows a list of device summaries as two card kinds. Items whose isScene() is true get a scene
 * card with a horizontal preset list and play, pause and more controls; all others get a simple
 * card. The list lives in an AsyncListDiffer: submitList feeds it, and every bind and tap reads
 * items back through getItem. onCreateViewHolder wires listeners once per holder. onBindViewHolder
 * stores the bound position in the root tag so those listeners can find the item again. Scene
 * cards build their state text, battery display and buttons from the product's card spec, the
 * item's data points and SceneStateResolver's result.
 */
package com.zenreno.smart.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenreno.smart.sdk.DeviceSummary as BindResult
import com.zenreno.smart.R
import com.zenreno.smart.adapter.inter.OnItemClickListener
import com.zenreno.smart.adapter.inter.OnItemLongClickListener
import com.zenreno.smart.adapter.inter.OnSceneItemSmallClickListener
import com.zenreno.smart.sdk.RRHomeViewModel
import databinding.SceneCardBinding
import databinding.SimpleCardBinding
import preset.MenuDialogPlaceholder
import scene.SceneTypes
import scene.TextStyler
import state.SceneStateResolver

/**
 * The context is used only to style scene state text through TextStyler. Listeners and editMode
 * are plain public fields that callers set directly.
 */
class DeviceSmallCardAdapter(val context : Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * View-type values returned by getItemViewType. onCreateViewHolder builds a simple card
         * for any value other than SCENE_TYPE.
         */
        const val DEVICE_TYPE = 0
        const val SCENE_TYPE = 1
    }

    /**
     * Listeners are read when a tap happens, not when the holder is built, so they can be set or
     * replaced at any time. While a listener is null, the matching taps do nothing.
     */
    var itemClickListener: OnItemClickListener? = null
    var sceneItemClickListener: OnSceneItemSmallClickListener? = null
    var itemLongClickListener: OnItemLongClickListener? = null
    /**
     * Read only in onBindViewHolder, so a change shows once rows are rebound, for example after
     * the next submitList.
     */
    var editMode = false

    init {
        // Called in init because RecyclerView refuses to change stable-id mode once the adapter
        // has registered observers, and none exist yet during construction.
        setHasStableIds(true)
    }

    /**
     * Diffing runs off the main thread, and the adapter sees a new list only after the commit. For
     * that reason every read goes through differ.currentList.
     */
    private val differ: AsyncListDiffer<BindResult> =
        AsyncListDiffer(this, DiffCallback())

    override fun getItemCount(): Int {
        // Equal to currentList.size; an empty list gives 0.
        return if (differ.currentList.isEmpty()) 0 else differ.currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        // onBindViewHolder picks its branch with the same isScene() test at the same position.
        // This is what makes its holder casts match the holder built for this type.
        return if (getItem(position).isScene()) SCENE_TYPE else DEVICE_TYPE
    }

    inner class SimpleCardHolder(val binding: SimpleCardBinding) : RecyclerView.ViewHolder(binding.root)

    inner class DeviceViewSceneHolder(val binding: SceneCardBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Created on first access, which happens when onCreateViewHolder attaches it to
         * presetList. Each scene holder therefore keeps one preset adapter across rebinds, and its
         * isAnimating flag carries over from item to item.
         */
        val presetAdapter: SceneTypes by lazy {
            SceneTypes()
        }

    }


    /**
     * Ids come straight from item.id. With stable ids on, RecyclerView treats two items that share
     * an id as the same row.
     */
    override fun getItemId(position: Int): Long = getItem(position).id


    /**
     * Chooses the branch by the item's isScene() and casts the holder to match. Every view the
     * branch touches is set on each bind, because holders are recycled between items. The scene
     * path runs in a fixed order: common fields, online state, the default buttons from forceShow,
     * then the card-spec block that may override text and buttons, then the preset list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val isScene = getItem(position).isScene()
        if (isScene) {
            val deviceViewSceneHolder = holder as DeviceViewSceneHolder
            // Listeners from onCreateViewHolder look the item up by this tag. It must be rewritten
            // on every bind, because a holder moves to new positions.
            deviceViewSceneHolder.binding.root.setTag(R.id.item_data, position)
            val item = getItem(position)
            // Offline cards are drawn at half opacity.
            deviceViewSceneHolder.binding.cardBody.alpha = if (item.isOnline)1f else .5f
            // ── 公共字段 ────────────────────────────────────────────────
            val isSceneDevice = item.isScene()

            // 编辑模式显示
            deviceViewSceneHolder.binding.editCheck.visibility =
                if (editMode) View.VISIBLE else View.INVISIBLE

            // 名称
            deviceViewSceneHolder.binding.nameText.text = item.name

            // 状态标签
            deviceViewSceneHolder.binding.statusLabel.visibility =
                if (item.showStatus) View.VISIBLE else View.GONE

            // 图标
            if (item.imageUrl != deviceViewSceneHolder.binding.icon.tag) {
                // The tag remembers the last URL loaded into this view. A rebind with the same URL
                // skips reloading the image, while a recycled holder with a different URL loads
                // the new one.
                deviceViewSceneHolder.binding.icon.setImageURI(item.imageUrl)
                deviceViewSceneHolder.binding.icon.tag = item.imageUrl
            }

            // Offline wins at this stage: the card shows offline text and hides the state group.
            if (!item.isOnline) {
                deviceViewSceneHolder.binding.stateText.setText(R.string.iot_offline)
                deviceViewSceneHolder.binding.stateGroup.visibility = View.INVISIBLE
            } else {
                if (isSceneDevice) {
                    // Online with data points shows the state group. stateText is not touched
                    // here; the card-spec block below sets it, if anything does.
                    if (!item.dataPoints.isNullOrEmpty()) {
                        deviceViewSceneHolder.binding.stateGroup.visibility = View.VISIBLE
                    } else {
                        deviceViewSceneHolder.binding.stateText.setText(
                            if (item.isOnline) R.string.iot_zenreno_e_app_1 else R.string.iot_offline
                        )
                        deviceViewSceneHolder.binding.stateGroup.visibility = View.INVISIBLE
                    }
                } else {
                    deviceViewSceneHolder.binding.stateText.setText(
                        if (item.isOnline) R.string.iot_zenreno_e_app_1 else R.string.iot_offline
                    )
                    deviceViewSceneHolder.binding.stateGroup.visibility = View.INVISIBLE
                }

            }

            // A missing product, scene product or flag all default to true, so cards without that
            // configuration show the primary button.
            val forceShow = item.product()?.sceneProduct()?.forceShow ?: true



            // This is the initial button choice. The card-spec block below overrides it for
            // offline cards with a matched state and for every resolved scene state.
            if (forceShow) {
                deviceViewSceneHolder.binding.primaryButton.visibility =
                    if(isSceneDevice) View.VISIBLE else View.GONE
                deviceViewSceneHolder.binding.secondaryButton.visibility = View.GONE
            } else {
                deviceViewSceneHolder.binding.primaryButton.visibility = View.GONE
                deviceViewSceneHolder.binding.secondaryButton.visibility = View.GONE
            }

            // Hidden on each bind. Only the solo branch below shows it again, with an alert icon.
            deviceViewSceneHolder.binding.statusIcon.visibility = View.INVISIBLE
            // Cleared on every bind; only a battery data point below fills them again.
            deviceViewSceneHolder.binding.batteryText.text = ""
            deviceViewSceneHolder.binding.batteryIcon.setImageDrawable(null)

                // dp 数据
                if (isSceneDevice) {
                    // Without a card spec the whole block is skipped. Text, buttons and controls
                    // keep what the steps above set, and control goes straight to the preset list
                    // setup.
                    val cardSpec = item.product()?.cardSpec
                    // The label lets the offline case return@cardSpecBlock and leave only this
                    // block, so the preset list below is still configured.
                    if (cardSpec != null) run cardSpecBlock@{
                        val dps = item.dataPoints
                        // Each lookup takes the first data point whose dp matches the spec's
                        // battery, state or extra dp. A missing point gives null.
                        val diveState = dps?.firstOrNull { it.dp == cardSpec.battery?.dp }
                        val runState  = dps?.firstOrNull { it.dp == cardSpec.state?.dp  }
                        val sceneGroupDp  = dps?.firstOrNull { it.dp == cardSpec.extra?.dp  }

                        // 取最后一个匹配的状态描述
                        val currentStateMap = cardSpec.state?.value?.lastOrNull {
                            it.value?.contains(runState?.value) == true
                        }?.desc

                        // Stays 0 when there is no battery point. The solo checks below then read
                        // it as low battery.
                        var battery = 0



                        if (diveState != null && diveState.value != null) {
                            // Number values and numeric Strings are truncated, e.g. 87.9 or "87.9"
                            // shows as 87%. A String that is no number counts as 0.
                            battery = when (val value = diveState.value) {
                                is Number -> value.toInt()
                                is String -> value.toDoubleOrNull()?.toInt() ?: 0
                                else      -> 0
                            }
                            deviceViewSceneHolder.binding.batteryText.text = "$battery%"
                            // Thresholds are checked from the top down. For example, 95 gives the
                            // task power icon, 80 mid-high, 60 mid, 30 mid-low, and 10 low.
                            val batteryRes = when {
                                battery >= 90 -> R.drawable.dv_icon_task_power   // 电量满/高
                                battery >= 75 -> R.drawable.rr_icon_power_group_mid_high
                                battery >= 50 -> R.drawable.rr_icon_power_group_mid
                                battery >= 25 -> R.drawable.rr_icon_power_group_mid_low
                                else          -> R.drawable.rr_icon_power_group_low
                            }
                            deviceViewSceneHolder.binding.batteryIcon.setImageResource(batteryRes)
                        }

                        // No state desc matched, so the card shows the plain online or offline
                        // text.
                        if (currentStateMap == null) {
                            deviceViewSceneHolder.binding.stateText.setText(
                                if (item.isOnline) R.string.iot_zenreno_e_app_1 else R.string.iot_offline
                            )
                        } else {
                            // Offline with a matched state: show offline text and set buttons from
                            // forceShow, then leave the block. No scene state is resolved, so
                            // play, pause and more keep whatever this holder last showed.
                            if(!item.isOnline){
                                deviceViewSceneHolder.binding.stateText.setText( R.string.iot_offline)
                                if (forceShow) {
                                    deviceViewSceneHolder.binding.primaryButton.visibility = View.VISIBLE
                                    deviceViewSceneHolder.binding.secondaryButton.visibility = View.GONE
                                } else {
                                    deviceViewSceneHolder.binding.primaryButton.visibility = View.GONE
                                    deviceViewSceneHolder.binding.secondaryButton.visibility =  View.GONE
                                }
                                return@cardSpecBlock
                            }
                            if (runState?.value != null) {
                                // A value that is not an Int becomes null here, so it can match
                                // neither solo case.
                                val runValue = runState.value as? Int
                                // The solo cases are a model containing ".vacuum." with run value
                                // 8, or a model containing ".wetdryvac." with run value 3.
                                val isSoloRun = item.model?.contains(".vacuum.") == true && runValue == 8
                                val isSoloDock = item.model?.contains(".wetdryvac.") == true && runValue == 3
                                // This is the data point whose dp is 133. When it is missing, the
                                // check below falls back to 1, so only a present point with value
                                // 0 shows the obstacle text.
                                val overLayPahSate = dps?.firstOrNull{it.dp == 133}
                                if( isSoloRun || isSoloDock){
                                    // Order matters: full battery is checked first, then dp 133 at
                                    // 0, and only otherwise the styled desc with an alert icon.
                                    // For example, battery 100 shows iot_obvs_1 even when dp 133
                                    // is 0. Battery 20 with dp 133 at 1 shows the desc and the
                                    // low-battery icon; battery 60 shows the basket-full icon.
                                    if (battery == 100) {
                                        deviceViewSceneHolder.binding.stateText.setText(R.string.iot_obvs_1)
                                    }else if((overLayPahSate?.value ?: 1) == 0){
                                        deviceViewSceneHolder.binding.stateText.setText(R.string.iot_obstacle)
                                    }else {
                                        TextStyler.apply(
                                            context = context,
                                            cardItem = currentStateMap,
                                            textView = deviceViewSceneHolder.binding.stateText
                                        )
                                        deviceViewSceneHolder.binding.statusIcon.setImageResource(
                                            if (battery < 25) R.drawable.rr_ic_alert_battery_low else R.drawable.rr_ic_alert_basket_full
                                        )
                                        deviceViewSceneHolder.binding.statusIcon.visibility = View.VISIBLE
                                    }
                                }else {
                                    // All other running states show the matched desc styled by
                                    // TextStyler. When runState has no value, stateText keeps what
                                    // earlier steps set.
                                    TextStyler.apply(
                                        context = context,
                                        cardItem = currentStateMap,
                                        textView = deviceViewSceneHolder.binding.stateText
                                    )
                                }
                            }


                        }
                        // Missing or non-Int values count as 0 before resolving. For example, a
                        // run value held as a Long resolves as 0.
                        val groupDp =   sceneGroupDp?.value as? Int ?: 0
                        val sceneDp =   runState?.value as? Int ?: 0
                        // Hidden on every bind that reaches this point; nothing in this adapter
                        // shows it.
                        deviceViewSceneHolder.binding.overlay.visibility = View.GONE
                        // Paused and moving states show the secondary button and style the action
                        // controls. Idle states show the primary button and only switch the preset
                        // animation. The idle branches leave the alpha, enabled and activated
                        // settings of play, pause and more as a previous bind set them.
                        when (SceneStateResolver.resolve(sceneDp, groupDp)) {
                            // Paused and disabled: play is not activated, with the disabled icon
                            // and executing text. Controls are dimmed to half opacity and
                            // disabled.
                            com.zenreno.smart.config.SceneState.PAUSED_DISABLED -> {
                                if (forceShow) {
                                    deviceViewSceneHolder.binding.primaryButton.visibility = View.GONE
                                    deviceViewSceneHolder.binding.secondaryButton.visibility = View.VISIBLE
                                } else {
                                    deviceViewSceneHolder.binding.primaryButton.visibility = View.GONE
                                    deviceViewSceneHolder.binding.secondaryButton.visibility =  View.GONE
                                }
                                deviceViewSceneHolder.binding.playButton.isActivated = false
                                deviceViewSceneHolder.binding.actionIcon.setImageResource(R.drawable.rr_icon_scene_menu_disable)
                                deviceViewSceneHolder.binding.actionText.setText(R.string.iot_executing)
                                deviceViewSceneHolder.binding.playButton.alpha = 0.5f
                                deviceViewSceneHolder.binding.moreButton.alpha = 0.5f
                                deviceViewSceneHolder.binding.playButton.isEnabled=false
                                deviceViewSceneHolder.binding.pauseButton.isEnabled=false
                                deviceViewSceneHolder.binding.moreButton.isEnabled=false
                            }
                            // Same as PAUSED_DISABLED, but the controls stay at full opacity and
                            // enabled.
                            com.zenreno.smart.config.SceneState.PAUSED_ENABLED -> {
                                if (forceShow) {
                                    deviceViewSceneHolder.binding.primaryButton.visibility = View.GONE
                                    deviceViewSceneHolder.binding.secondaryButton.visibility = View.VISIBLE
                                } else {
                                    deviceViewSceneHolder.binding.primaryButton.visibility = View.GONE
                                    deviceViewSceneHolder.binding.secondaryButton.visibility =  View.GONE
                                }
                                deviceViewSceneHolder.binding.playButton.isActivated = false
                                deviceViewSceneHolder.binding.actionIcon.setImageResource(R.drawable.rr_icon_scene_menu_disable)
                                deviceViewSceneHolder.binding.actionText.setText(R.string.iot_executing)
                                deviceViewSceneHolder.binding.playButton.alpha = 1f
                                deviceViewSceneHolder.binding.moreButton.alpha = 1f
                                deviceViewSceneHolder.binding.playButton.isEnabled=true
                                deviceViewSceneHolder.binding.pauseButton.isEnabled=true
                                deviceViewSceneHolder.binding.moreButton.isEnabled=true
                            }
                            // Moving: an activated play button, the running icon and the pause
                            // text. This disabled variant dims and disables the controls.
                            com.zenreno.smart.config.SceneState.MOVING_DISABLED -> {
                                if (forceShow) {
                                    deviceViewSceneHolder.binding.primaryButton.visibility = View.GONE
                                    deviceViewSceneHolder.binding.secondaryButton.visibility = View.VISIBLE
                                } else {
                                    deviceViewSceneHolder.binding.primaryButton.visibility = View.GONE
                                    deviceViewSceneHolder.binding.secondaryButton.visibility =  View.GONE
                                }
                                deviceViewSceneHolder.binding.playButton.isActivated = true
                                deviceViewSceneHolder.binding.actionIcon.setImageResource(R.drawable.rr_icon_scene_menu_running)
                                deviceViewSceneHolder.binding.actionText.setText(R.string.iot_scene_pause)
                                deviceViewSceneHolder.binding.playButton.alpha = 0.5f
                                deviceViewSceneHolder.binding.moreButton.alpha = 0.5f
                                deviceViewSceneHolder.binding.playButton.isEnabled=false
                                deviceViewSceneHolder.binding.pauseButton.isEnabled=false
                                deviceViewSceneHolder.binding.moreButton.isEnabled=false
                            }
                            // Same as MOVING_DISABLED, but the controls stay at full opacity and
                            // enabled.
                            com.zenreno.smart.config.SceneState.MOVING_ENABLED -> {
                                if (forceShow) {
                                    deviceViewSceneHolder.binding.primaryButton.visibility = View.GONE
                                    deviceViewSceneHolder.binding.secondaryButton.visibility = View.VISIBLE
                                } else {
                                    deviceViewSceneHolder.binding.primaryButton.visibility = View.GONE
                                    deviceViewSceneHolder.binding.secondaryButton.visibility =  View.GONE
                                }
                                deviceViewSceneHolder.binding.playButton.isActivated = true
                                deviceViewSceneHolder.binding.actionIcon.setImageResource(R.drawable.rr_icon_scene_menu_running)
                                deviceViewSceneHolder.binding.actionText.setText(R.string.iot_scene_pause)
                                deviceViewSceneHolder.binding.playButton.alpha = 1f
                                deviceViewSceneHolder.binding.moreButton.alpha = 1f
                                deviceViewSceneHolder.binding.playButton.isEnabled=true
                                deviceViewSceneHolder.binding.pauseButton.isEnabled=true
                                deviceViewSceneHolder.binding.moreButton.isEnabled=true
                            }
                            // Switches the preset animation off, but only if it was on.
                            com.zenreno.smart.config.SceneState.IDLE_DISABLED -> {
                                if (forceShow) {
                                    deviceViewSceneHolder.binding.primaryButton.visibility = View.VISIBLE
                                    deviceViewSceneHolder.binding.secondaryButton.visibility = View.GONE
                                } else {
                                    deviceViewSceneHolder.binding.primaryButton.visibility = View.GONE
                                    deviceViewSceneHolder.binding.secondaryButton.visibility =  View.GONE
                                }
                                if (deviceViewSceneHolder.presetAdapter.isAnimating) {
                                    deviceViewSceneHolder.presetAdapter.isAnimating = false
                                    deviceViewSceneHolder.presetAdapter.notifyDataSetChanged()
                                }
                            }
                            // Switches the preset animation on, but only if it was off.
                            com.zenreno.smart.config.SceneState.IDLE_ENABLED -> {
                                if (forceShow) {
                                    deviceViewSceneHolder.binding.primaryButton.visibility = View.VISIBLE
                                    deviceViewSceneHolder.binding.secondaryButton.visibility = View.GONE
                                } else {
                                    deviceViewSceneHolder.binding.primaryButton.visibility = View.GONE
                                    deviceViewSceneHolder.binding.secondaryButton.visibility =  View.GONE
                                }
                                if (!deviceViewSceneHolder.presetAdapter.isAnimating) {
                                    deviceViewSceneHolder.presetAdapter.isAnimating = true
                                    deviceViewSceneHolder.presetAdapter.notifyDataSetChanged()
                                }
                            }
                        }
                    }

                    // Forwards preset taps with the item captured at this bind, so each tap
                    // reports the item the holder is currently bound to.
                    deviceViewSceneHolder.presetAdapter.onSceneClick = { view, scene, position ->
                        sceneItemClickListener?.onItemSmallClick(view, item, scene, position)
                    }
                    // The preset list gets the inverse of the adapter's edit flag.
                    deviceViewSceneHolder.presetAdapter.notEditMode = !editMode
                    // Scene orders come from the shared view model, keyed by item.did. A null map
                    // or a missing entry leaves sceneInfo null.
                    deviceViewSceneHolder.presetAdapter.sceneInfo  =
                        RRHomeViewModel.getInstance().sceneOrdersByDuid?.get(item.did)
                    // Rebinds the preset list on every bind, so the new handler, edit flag and
                    // scene info take effect.
                    deviceViewSceneHolder.presetAdapter.notifyDataSetChanged()
                }else{
                    // For items where isSceneDevice is false, clears the preset data and click
                    // handler so no earlier item's presets remain.
                    deviceViewSceneHolder.presetAdapter.sceneInfo  = null
                    deviceViewSceneHolder.presetAdapter.onSceneClick = null
                    deviceViewSceneHolder.presetAdapter.notifyDataSetChanged()
                }

        } else {
            // Simple cards get the same opacity, edit badge, name, status badge and cached image
            // handling as scene cards. Their only state text is the online or offline string.
            val deviceViewHolder = holder as SimpleCardHolder
            deviceViewHolder.binding.root.setTag(R.id.item_data, position)
            val item = getItem(position)
            deviceViewHolder.binding.card.alpha = if (item.isOnline) 1f else 0.5f
            deviceViewHolder.binding.badge.visibility = if (editMode) View.VISIBLE else View.INVISIBLE
            deviceViewHolder.binding.title.text = item.name
            deviceViewHolder.binding.statusBadge.visibility = if (item.showStatus) View.VISIBLE else View.GONE
            deviceViewHolder.binding.textSize.setText(
                if (item.isOnline) R.string.iot_zenreno_e_app_1 else R.string.iot_offline
            )
            if (item.imageUrl != deviceViewHolder.binding.image.tag) {
                deviceViewHolder.binding.image.setImageURI(item.imageUrl)
                deviceViewHolder.binding.image.tag = item.imageUrl
            }
        }
    }


    /**
     * Builds one holder per view type. Listener lambdas are created once per holder and read the
     * position from the root tag at tap time, so they follow the holder across rebinds.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == SCENE_TYPE) {

            val inflater = LayoutInflater.from(parent.context)
            val binding = SceneCardBinding.inflate(inflater, parent, false)

            // Pause and more pass their own view id, so the listener can tell the two buttons
            // apart; a card tap passes R.id.card instead.
            binding.pauseButton.setOnClickListener {
                val position = binding.root.getTag(R.id.item_data) as Int
                val deviceBean = getItem(position)
                itemClickListener?.onItemClick(it, deviceBean, it.id, position)
            }
            binding.moreButton.setOnClickListener {
                val position = binding.root.getTag(R.id.item_data) as Int
                val deviceBean = getItem(position)
                itemClickListener?.onItemClick(it, deviceBean, it.id, position)
            }
            // Returning true consumes the long press, so no click follows it.
            binding.card.setOnLongClickListener{
                val position = binding.root.getTag(R.id.item_data) as Int
                val deviceBean = getItem(position)
                itemLongClickListener?.onItemLongClick(it, deviceBean, position)
                true
            }

            binding.card.setOnClickListener{
                val position = binding.root.getTag(R.id.item_data) as Int
                val deviceBean = getItem(position)
                itemClickListener?.onItemClick(it, deviceBean, R.id.card, position)
            }
            // Attached to the root: it cancels a pending long press once the finger moves past the
            // slop, and swallows the matching up event.
            binding.root.setOnTouchListener(SceneCardTouchListener(binding))


            val deviceViewSceneHolder = DeviceViewSceneHolder(binding)
            // Set up here rather than in onBindViewHolder, because addItemDecoration adds another
            // decoration on each call. Doing it once per holder keeps a single
            // MenuDialogPlaceholder.
            deviceViewSceneHolder.binding.presetList.setAdapter(deviceViewSceneHolder.presetAdapter)
            deviceViewSceneHolder.binding.presetList.layoutManager = LinearLayoutManager(deviceViewSceneHolder.binding.root.context, LinearLayoutManager.HORIZONTAL, false)
            deviceViewSceneHolder.binding.presetList.addItemDecoration(MenuDialogPlaceholder())
            deviceViewSceneHolder

        } else {
            val inflater = LayoutInflater.from(parent.context)
            val binding = SimpleCardBinding.inflate(inflater, parent, false)

            binding.card.setOnLongClickListener {
                val position = binding.root.getTag(R.id.item_data) as Int
                itemLongClickListener?.onItemLongClick(it, getItem(position), position)
                true
            }

            binding.card.setOnClickListener {
                val position = binding.root.getTag(R.id.item_data) as Int
                val deviceBean = getItem(position)
                itemClickListener?.onItemClick(it, deviceBean, R.id.card, position)
            }

            // Same gesture handling as the scene card, using a listener bound to this card's
            // context for its slop.
            binding.root.setOnTouchListener(SimpleCardTouchListener(binding))
            SimpleCardHolder(binding)


        }

    }

    /**
     * Positions below the list size index directly; larger ones wrap by modulo, so size 3 and
     * position 5 give index 2. With an empty list, any position reaches the modulo and the integer
     * division by zero throws ArithmeticException, so callers need a non-empty list.
     */
    fun getItem(position:Int): BindResult {
        val currentList = differ.currentList
        if(position < currentList.size){
            return currentList[position]
        }else{
            return currentList[position % currentList.size]
        }


    }

    /**
     * Null clears the list. The commit callback runs after the differ has applied the list and its
     * computed updates. notifyDataSetChanged then rebinds every row, so editMode and listener
     * changes show even when the diff found nothing.
     */
    fun submitList(bindResultList: List<BindResult>?) {
        differ.submitList(bindResultList) {
            notifyDataSetChanged()
        }
    }

    /**
     * Items count as the same only when they are equal by equals. For such pairs, contents are
     * then compared by id.
     */
    class DiffCallback : DiffUtil.ItemCallback<BindResult>() {
        override fun areItemsTheSame(oldItem: BindResult, newItem: BindResult): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: BindResult, newItem: BindResult): Boolean {
            return oldItem.id == newItem.id
        }
    }

    // 滑动超过阈值时取消长按，并拦截随后的抬起事件
    class SceneCardTouchListener(
        binding: SceneCardBinding
    ) : android.view.View.OnTouchListener {

        /**
         * Device-scaled distance in pixels that a finger must travel before the gesture counts as
         * a move.
         */
        private val touchSlop = android.view.ViewConfiguration
            .get(binding.root.context)
            .scaledTouchSlop

        /**
         * Per-gesture state, reset on every ACTION_DOWN.
         */
        private var downX = 0f
        private var downY = 0f
        private var isMoved = false

        override fun onTouch(v: android.view.View, e: android.view.MotionEvent): Boolean {

            // ACTION_MASK drops the pointer index bits, so the comparison sees only the action.
            when (e.action and android.view.MotionEvent.ACTION_MASK) {

                android.view.MotionEvent.ACTION_DOWN -> {
                    downX = e.x
                    downY = e.y
                    isMoved = false
                }

                android.view.MotionEvent.ACTION_MOVE -> {
                    // Either axis past the slop counts. For example, with a slop of 16, a drift of
                    // 20 px in x and 0 in y marks the gesture as moved.
                    if (kotlin.math.abs(downX - e.x) > touchSlop ||
                        kotlin.math.abs(downY - e.y) > touchSlop
                    ) {
                        // cancelLongPress runs once per gesture. Returning false still passes the
                        // move on to the view's own handling.
                        if (!isMoved) {
                            v.cancelLongPress()
                            isMoved = true
                        }
                        return false
                    }
                }

                android.view.MotionEvent.ACTION_UP -> {
                    // Consuming the up event after a move keeps the view from treating the gesture
                    // as a tap.
                    if (isMoved) return true
                }
            }

            return false
        }
    }



    /**
     * Same gesture handling as SceneCardTouchListener, taking the slop from a simple card's
     * context.
     */
    class SimpleCardTouchListener(
        binding: SimpleCardBinding
    ) : android.view.View.OnTouchListener {

        private val touchSlop = android.view.ViewConfiguration
            .get(binding.root.context)
            .scaledTouchSlop

        /**
         * Per-gesture state, reset on every ACTION_DOWN.
         */
        private var downX = 0f
        private var downY = 0f
        private var isMoved = false

        override fun onTouch(v: android.view.View, e: android.view.MotionEvent): Boolean {

            when (e.action and android.view.MotionEvent.ACTION_MASK) {

                android.view.MotionEvent.ACTION_DOWN -> {
                    downX = e.x
                    downY = e.y
                    isMoved = false
                }

                android.view.MotionEvent.ACTION_MOVE -> {
                    // Either axis past the slop marks the gesture as moved; the long press is then
                    // cancelled once.
                    if (kotlin.math.abs(downX - e.x) > touchSlop ||
                        kotlin.math.abs(downY - e.y) > touchSlop
                    ) {
                        if (!isMoved) {
                            v.cancelLongPress()
                            isMoved = true
                        }
                        return false
                    }
                }

                android.view.MotionEvent.ACTION_UP -> {
                    // Swallows the up event after a move, so the gesture is not handled as a tap.
                    if (isMoved) return true
                }
            }

            return false
        }
    }

}
