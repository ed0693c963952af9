/*
 * Binds a list of devices to RecyclerView cards and adds one extra row after them that shows the
 * add-device layout. The current device list lives in an AsyncListDiffer, and the item count, view
 * types, stable ids and getDevice all index into it, so the extra row sits at index size. Each
 * device card's holder is created once with its listeners and then filled in onBindViewHolder. The
 * bind step sets dimming, image size and anchoring, scene commands and a status line. For vacuums
 * it also picks a set of control buttons from the device's status map. Holders are recycled, so
 * most bind steps set both outcomes of a view explicitly rather than relying on what the previous
 * device left behind.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.R
import com.zenreno.smart.config.ControlState
import com.zenreno.smart.react.mapv2.view.ControlCardBinding as ControlPanelBinding
import com.zenreno.smart.refactor.ui.devices.DevicesActionListener
import com.zenreno.smart.refactor.ui.devices.NpsResultListener
import com.zenreno.smart.refactor.ui.devices.DeviceItem
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.AppUiUtils
import com.zenreno.smart.utils.LogUtils
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive
import app.devicestatus.StatusResources
import app.devicestatus.StatusTransformerFactory
import app.util2.AppUtils

class DeviceListAdapter2(
    @JvmField val context: Context,
    cardWidth: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        // Stable ids let RecyclerView keep holders and item animations tied to the values from
        // getItemId rather than to positions when the list changes.
        setHasStableIds(true)
    }

    /**
     * Set to 40% of the card width passed in and truncated toward zero, so a cardWidth of 1081
     * gives 432.4, stored as 432.
     */
    @JvmField
    val itemWidth: Int = (cardWidth * 0.4).toInt()

    /**
     * Read on each bind for the selection box, scene clickability and the received icon, so a
     * change appears only on cards that are rebound afterwards.
     */
    var isEditing: Boolean = false

    @JvmField
    var callback: DevicesActionListener? = null
    @JvmField
    var secondaryCallback: DevicesActionListener? = null
    /**
     * All sizes and lookups in this adapter read the current list through differ.currentList.
     */
    val differ = AsyncListDiffer<DeviceItem>(this, ItemDiffCallback(0) as DiffUtil.ItemCallback<DeviceItem>)

    @JvmField
    var controller: NpsResultListener? = null

    /**
     * Any position at or past the device count is the extra row, type 92, and every device card is
     * type 0. With three devices, positions 0 to 2 return 0 and position 3 returns 92.
     */
    override fun getItemViewType(position: Int): Int {
        if (position >= differ.currentList.size) {
            return 92
        }
        return 0
    }

    /**
     * Device cards (type 0, and any unknown type) get a ControlPanelHolder owned by this adapter,
     * with bindListeners run once at creation, so per-item data must come from the bind step.
     * Types 91 and 92 get a plain holder around their inflated layout.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding = ControlPanelBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup
                )
                ControlPanelHolder(this, binding).apply {
                    bindListeners()
                }
            }
            91 -> {
                val view = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.item_nps_device, viewGroup, false)
                // Fails at once if the inflated layout lacks the required TextView, with that
                // view's resource name in the message.
                if (ViewBindings.findChildViewById<TextView>(view, 2131297275) == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131297275)
                    )
                }
                SimpleViewHolder(view as RelativeLayout)
            }
            92 -> {
                val view = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.item_add_device, viewGroup, false)
                // The cast requires the layout's root to be a RelativeLayout; any other root
                // throws ClassCastException here.
                SimpleViewHolder(view as RelativeLayout)
            }
            else -> {
                // Default to device layout
                val binding = ControlPanelBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup
                )
                ControlPanelHolder(this, binding).apply {
                    bindListeners()
                }
            }
        }
    }

    /**
     * Only device cards are filled; the extra row keeps its inflated content. A card is set up in
     * this order: position bookkeeping, dimming, image slot and picture, scene list, status line,
     * then the online or offline control section. That last section may override the control-row
     * visibility chosen earlier.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        when (getItemViewType(pos)) {
            0 -> {
                val controlPanelHolder = holder as ControlPanelHolder
                val binding = controlPanelHolder.binding

                // Store position in tag
                binding.root.setTag(R.id.v2_device_item_layout, pos)

                // getDevice indexes the differ's list, which is safe here because type 0 is
                // returned only for positions below the device count.
                val uiDeviceBean = getDevice(pos)
                val activeDevice = uiDeviceBean.device
                val activeProduct = uiDeviceBean.product
                val adapter = controlPanelHolder.owner

                // selectedIndex and the root tag set above both hold the position as of this bind.
                controlPanelHolder.selectedIndex = pos

                val layoutCardContent = binding.cardLayout
                val ivCardImage = binding.cardImage

                val butchart = activeDevice.isButchart
                val poolRobot = activeDevice.isPoolRobot

                // Handle offline/online state
                if (!activeDevice.online && !butchart && !poolRobot) {
                    // Cards are dimmed to half opacity only when the device is offline and is
                    // neither isButchart nor isPoolRobot, so those two kinds stay opaque even
                    // offline. The else branch restores full opacity on a recycled holder that was
                    // dimmed.
                    layoutCardContent.alpha = 0.5f
                } else {
                    layoutCardContent.alpha = 1.0f
                }

                val supportsScene = uiDeviceBean.supportsScene
                val cardPicture = activeDevice.getPicture(activeProduct)
                val imageUrl = uiDeviceBean.pluginPicUrl

                // Update image layout params
                val imageParams =
                    ivCardImage.layoutParams as? androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
                // If the image's params are not ConstraintLayout params, size and anchoring keep
                // whatever they were.
                if (imageParams != null) {
                    if (!imageUrl.isNullOrEmpty()) {
                        // A plugin picture gets a 120 by 144 dp slot with a 24 dp end margin.
                        // Scene and ODM cards pin it to the parent's top, all other cards to the
                        // parent's bottom.
                        imageParams.width = AppUiUtils.dpToPx(120)
                        imageParams.height = AppUiUtils.dpToPx(144)
                        imageParams.marginEnd = AppUiUtils.dpToPx(24)
                        
                        if (supportsScene || activeDevice.isODM) {
                            imageParams.topToTop =
                                androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
                            imageParams.bottomToBottom =
                                androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.UNSET
                        } else {
                            imageParams.topToTop =
                                androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.UNSET
                            imageParams.bottomToBottom =
                                androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
                        }
                    } else {
                        // Without a plugin picture the slot is 100 by 100 dp with a 34 dp end
                        // margin, spanning from the parent's top to the bottom of status_layout.
                        imageParams.width = AppUiUtils.dpToPx(100)
                        imageParams.height = AppUiUtils.dpToPx(100)
                        imageParams.marginEnd = AppUiUtils.dpToPx(34)
                        imageParams.topToTop =
                            androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
                        imageParams.bottomToBottom = R.id.status_layout
                    }
                    // Assigning the params back makes the view request a layout with the changed
                    // values.
                    ivCardImage.layoutParams = imageParams
                }

                binding.selectionBox.visibility = if (adapter.isEditing) View.VISIBLE else View.INVISIBLE
                binding.nameText.text = activeDevice.name

                // The picture is chosen in this order: the plugin picture URL, then the product's
                // card picture URL, then the device icon URL. An empty plugin or card URL counts
                // as absent.
                val pictureUrl: String? = if (imageUrl.isNullOrEmpty()) {
                    if (!cardPicture?.cardPicUrl.isNullOrEmpty()) {
                        cardPicture?.cardPicUrl
                    } else {
                        activeDevice.getIconUrl(activeProduct)
                    }
                } else {
                    imageUrl
                }

                // The image view's tag remembers the last URL set, so rebinding a card with the
                // same URL skips setImageURI. A holder recycled from another device has a
                // different tag and loads the new picture.
                if (pictureUrl != ivCardImage.tag) {
                    ivCardImage.setImageURI(pictureUrl)
                    ivCardImage.tag = pictureUrl
                }

                // Status-product support only lets the scene branch below run; such cards still
                // get no scene list unless they also support scenes.
                val isSupportStatusProduct = activeDevice.supportStatusProduct(activeProduct)
                // Non-scene devices start with both control rows hidden, scene devices with both shown
                // (a rebound holder may have hidden them); the online and offline branches below
                // decide what is shown after that.
                if (!supportsScene) {
                    binding.controlsLayout.visibility = View.GONE
                    binding.commandsLayout.visibility = View.GONE
                } else {
                    binding.controlsLayout.visibility = View.VISIBLE
                    binding.commandsLayout.visibility = View.VISIBLE
                }

                // Scenes
                if (supportsScene || isSupportStatusProduct || activeDevice.isODM) {
                    // Scene items can't be clicked while editing. Only scene-capable cards get a
                    // click handler bound to this position and the device's scenes. Every other
                    // card clears both, so a recycled holder never shows another device's scenes.
                    controlPanelHolder.sceneAdapter.itemsClickable = !adapter.isEditing
                    if (supportsScene) {
                        controlPanelHolder.sceneAdapter.clickHandler =
                            SceneClickHandler(adapter, pos, uiDeviceBean)
                        controlPanelHolder.sceneAdapter.scenes = uiDeviceBean.deviceScenes
                        controlPanelHolder.sceneAdapter.notifyDataSetChanged()
                    } else {
                        controlPanelHolder.sceneAdapter.clickHandler = null
                        controlPanelHolder.sceneAdapter.scenes = null
                        controlPanelHolder.sceneAdapter.notifyDataSetChanged()
                    }
                } else {
                    controlPanelHolder.sceneAdapter.clickHandler = null
                    controlPanelHolder.sceneAdapter.scenes = null
                    controlPanelHolder.sceneAdapter.notifyDataSetChanged()
                }

                val isVacuum = activeDevice.isVacuum

                // Create status transformer
                val categoryInt = uiDeviceBean.productCategory.category.code
                // The transformer is picked by the product category's numeric code, and its result
                // supplies the icon key, state key and battery text used below.
                val transformer = StatusTransformerFactory.createTransformer(categoryInt)

                // Extract connection status
                val statusData = activeDevice.deviceStatusMap
                    .map { (k, v) -> k.toString() to v }
                    .toMap(LinkedHashMap())
                val pluginStatus = uiDeviceBean.pairedDeviceStates
                // statusData copies deviceStatusMap with every key turned into its string form,
                // kept in a LinkedHashMap so the map's iteration order is preserved.
                val connectionStatus = transformer.getConnectionStatus(
                    statusData, activeDevice.online, pluginStatus
                )

                // Get status resources
                val iconResId = StatusResources.getIconResId(connectionStatus.iconKey)
                // Icon and text come from key lookups; an icon id of 0 is treated below as no
                // icon, which hides the icon view and skips setImageResource.
                val stateString = StatusResources.getStateText(adapter.context, connectionStatus.stateKey)
                val batteryText = connectionStatus.battery

                // Set status icon
                binding.statusIcon.visibility = if (iconResId != 0) View.VISIBLE else View.GONE
                if (iconResId != 0) {
                    binding.statusIcon.setImageResource(iconResId)
                }
                // The title stays visible in every case, showing the battery text or a single
                // space when there is none. The detail line is hidden when the state text is
                // empty.
                binding.statusTitle.text = batteryText.ifEmpty { " " }
                binding.statusTitle.visibility = View.VISIBLE
                binding.statusDetail.visibility = if (stateString.isNotEmpty()) View.VISIBLE else View.GONE

                // Simple line breaking with no hyphenation, together with the zero-width spaces
                // added next, lets the state text wrap after any character.
                binding.statusDetail.breakStrategy = android.text.Layout.BREAK_STRATEGY_SIMPLE
                binding.statusDetail.hyphenationFrequency = android.text.Layout.HYPHENATION_FREQUENCY_NONE

                // Insert zero-width spaces between characters to allow breaking at character boundaries
                val breakableText = if (stateString.length > 1) {
                    // For example, "Idle" becomes I, d, l, e joined by three zero-width spaces,
                    // seven characters in all. Empty or one-character text is used unchanged.
                    stateString.toCharArray().joinToString("\u200B")
                } else {
                    stateString
                }
                // The view shows the joined text, while the content description set next keeps the
                // plain state string so screen readers don't meet the inserted characters.
                binding.statusDetail.text = breakableText

                // Set accessibility content description
                binding.statusDetail.contentDescription = stateString

                // The detail gets a start margin of 2 dp when there is state text but no battery
                // text, and 8 dp in every other case.
                val spacingPx = if (stateString.isNotEmpty() && batteryText.isEmpty()) {
                    AppUiUtils.dpToPx(2)
                } else {
                    AppUiUtils.dpToPx(8)
                }
                val params = binding.statusDetail.layoutParams as? ViewGroup.MarginLayoutParams
                // Params are written back only when the margin differs, so a card whose margin is
                // already right does not request a layout on each bind.
                if (params != null && params.marginStart != spacingPx) {
                    params.marginStart = spacingPx
                    binding.statusDetail.layoutParams = params
                }

                // The received icon shows only when the device is marked received and the list is
                // not in editing mode.
                binding.receivedIcon.visibility = if (activeDevice.received && !adapter.isEditing) View.VISIBLE else View.GONE

                // When online, non-vacuum devices hide both control rows, overriding the scene
                // default set earlier. Vacuums read status entries 121, 128 and 138 and let
                // AppUtils.toControlState choose the controls.
                if (activeDevice.online) {
                    val iRunCatching138 = activeDevice.deviceStatusMap[138]
                    if (!isVacuum) {
                        binding.controlsLayout.visibility = View.GONE
                        binding.commandsLayout.visibility = View.GONE
                    } else {
                        val iRunCatching121 = activeDevice.deviceStatusMap[121]
                        // A missing entry passes null to toControlState, while a present but
                        // unreadable entry passes 0 from readStatusInt, so the two cases reach it
                        // as different values.
                        val status121 = if (iRunCatching121 != null) {
                            readStatusInt(iRunCatching121)
                        } else {
                            null
                        }
                        val iRunCatching128 = activeDevice.deviceStatusMap[128]
                        val status128 = if (iRunCatching128 != null) {
                            readStatusInt(iRunCatching128)
                        } else {
                            null
                        }
                        // supportsPause is true only for devices with neither scene support nor
                        // status-product support, and it is the first argument to toControlState.
                        val supportsPause = !supportsScene && !activeDevice.supportStatusProduct(activeProduct)
                        val status138 = if (iRunCatching138 != null) {
                            readStatusInt(iRunCatching138)
                        } else {
                            null
                        }
                        val deviceState = AppUtils.toControlState(
                            supportsPause, supportsScene, status121, status128, status138
                        )

                        // On this online vacuum path the progress layout is hidden before any
                        // buttons or scenes are shown.
                        binding.progressLayout.visibility = View.GONE

                        // Control button state: running, start shown (its flag, named requireResume, gives
                        // option 4, start; false gives 2, resume), disabled, second button running, second
                        // button disabled
                        when (deviceState) {
                            // As an example of the argument order, this state is not running,
                            // offers start (option 4), has the main button disabled and the second
                            // button not running and disabled.
                            ControlState.START_DISABLE_BACK_DISABLE -> {
                                controlPanelHolder.updateButtons(
                                    false,
                                    true,
                                    true,
                                    false,
                                    true
                                )
                            }

                            ControlState.START_ENABLE_BACK_DISABLE -> {
                                controlPanelHolder.updateButtons(
                                    false,
                                    true,
                                    false,
                                    false,
                                    true
                                )
                            }

                            ControlState.START_ENABLE_BACK_ENABLE -> {
                                controlPanelHolder.updateButtons(
                                    false,
                                    true,
                                    false,
                                    false,
                                    false
                                )
                            }

                            // RESUME states pass false as the second argument, so the main button
                            // offers resume (option 2) instead of start.
                            ControlState.RESUME_ENABLE_BACK_ENABLE -> {
                                controlPanelHolder.updateButtons(
                                    false,
                                    false,
                                    false,
                                    false,
                                    false
                                )
                            }

                            ControlState.RESUME_ENABLE_BACK_DISABLE -> {
                                controlPanelHolder.updateButtons(
                                    false,
                                    false,
                                    false,
                                    false,
                                    true
                                )
                            }

                            // PAUSE states are the ones that pass running as true, with start not
                            // shown.
                            ControlState.PAUSE_ENABLE_BACK_DISABLE -> {
                                controlPanelHolder.updateButtons(
                                    true,
                                    false,
                                    false,
                                    false,
                                    true
                                )
                            }

                            ControlState.PAUSE_ENABLE_BACK_ENABLE -> {
                                controlPanelHolder.updateButtons(
                                    true,
                                    false,
                                    false,
                                    false,
                                    false
                                )
                            }

                            ControlState.PAUSE_DISABLE_BACK_DISABLE -> {
                                controlPanelHolder.updateButtons(
                                    true,
                                    false,
                                    true,
                                    false,
                                    true
                                )
                            }

                            // The two *_PAUSE_ENABLE states are the only calls in this file that
                            // mark the second button as running, and both keep every button
                            // enabled.
                            ControlState.START_ENABLE_PAUSE_ENABLE -> {
                                controlPanelHolder.updateButtons(
                                    false,
                                    true,
                                    false,
                                    true,
                                    false
                                )
                            }

                            ControlState.RESUME_ENABLE_PAUSE_ENABLE -> {
                                controlPanelHolder.updateButtons(
                                    false,
                                    false,
                                    false,
                                    true,
                                    false
                                )
                            }

                            // Scene commands take the place of the buttons. showScenes receives
                            // true on this online path and false on the offline path below.
                            ControlState.SHOW_SCENE_COMMANDS -> {
                                controlPanelHolder.showScenes(true)
                            }

                            ControlState.SHOW_EMPTY -> {
                                binding.controlsLayout.visibility = View.GONE
                                binding.commandsLayout.visibility = View.GONE
                            }

                            // NONE falls back to scenes for scene-capable devices; otherwise it
                            // uses the same button set as START_ENABLE_BACK_ENABLE.
                            ControlState.NONE -> {
                                if (supportsScene) {
                                    controlPanelHolder.showScenes(true)
                                } else {
                                    controlPanelHolder.updateButtons(
                                        false,
                                        true,
                                        false,
                                        false,
                                        false
                                    )
                                }
                            }
                        }
                    }
                } else {
                    // Device is offline
                    if (isVacuum && supportsScene) {
                        // Offline vacuums with scenes call showScenes(false). Other ODM devices
                        // get the same disabled set as START_DISABLE_BACK_DISABLE, and everything
                        // else hides both control rows.
                        controlPanelHolder.showScenes(false)
                    } else {
                        if (activeDevice.isODM) {
                            controlPanelHolder.updateButtons(
                                false,
                                true,
                                true,
                                false,
                                true
                            )
                        } else {
                            binding.controlsLayout.visibility = View.GONE
                            binding.commandsLayout.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    // Reads a status value as an Int; failures are logged and fall back to 0
    private fun readStatusInt(element: JsonElement): Int {
        // The value must be a JSON primitive whose content parses as an Int. A JSON array fails in
        // jsonPrimitive and a string such as "on" fails in int, and both give 0.
        return try {
            element.jsonPrimitive.int
        } catch (e: Throwable) {
            // Only plain Exceptions other than ApiException, IoTApiException and
            // CancellationException are logged. Errors and the three excluded types still return
            // 0, with nothing logged.
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.error("rrRunCatching", e)
            }
            0
        }
    }

    /**
     * The count is one more than the number of devices to make room for the extra row, so an empty
     * list still shows that single row.
     */
    override fun getItemCount(): Int {
        return differ.currentList.size + 1
    }

    /**
     * Positions past the devices, meaning the extra row, get the fixed id 1L. Each device card
     * uses its device's activeTime as its id.
     */
    override fun getItemId(position: Int): Long {
        if (position >= differ.currentList.size) {
            return 1L
        }
        return getDevice(position).device.activeTime
    }

    /**
     * Valid only for positions below the device count. The extra row's position throws
     * IndexOutOfBoundsException from the list lookup.
     */
    fun getDevice(position: Int): DeviceItem {
        return differ.currentList[position]
    }

    /** Rebinds one card, e.g. after a scene click that did not run. */
    fun refreshItem(position: Int) {
        // notifyItemChanged makes RecyclerView call onBindViewHolder again for this position,
        // rebuilding the card from the differ's current list.
        notifyItemChanged(position)
    }

}
