/*
 * Binds a list of Device objects, held by an AsyncListDiffer, to small card views, followed by one
 * extra trailing item. Each bind sizes the device image and resolves its URL, dims devices that
 * are neither online nor isButchart, fills the nested scene list and status text, then picks which
 * control buttons or scene commands to show from online state, device kind and a computed
 * ControlState. sceneMode is read on every bind to show the mask and block scene clicks, so a
 * change shows only after the items are rebound. parseStatusInt turns JSON status elements into
 * Ints for the state computation.
 */
package com.zenreno.smart.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.gms.internal.measurement.o0O00OO_2
import com.google.common.reflect.o00Ooo_2
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.R
import com.zenreno.smart.adapter.inter.OnItemClickListener
import com.zenreno.smart.adapter.inter.OnItemLongClickListener
import com.zenreno.smart.adapter.inter.OnSceneItemSmallClickListenerV2
import com.zenreno.smart.config.ControlState
import com.zenreno.smart.refactor.data.models.Picture
import com.zenreno.smart.refactor.data.models.RRDeviceBeanV2
import com.zenreno.smart.refactor.ui.devices.Device
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.rrDp

import java.util.concurrent.CancellationException

import kotlin.Result
import kotlin.reflect.KClass

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonPrimitive

import com.zenreno.smart.adapter.ItemSceneBinding
import com.zenreno.smart.adapter.ItemDeviceSmallCardBinding
import com.zenreno.smart.adapter.ItemSceneViewBinding

/**
 * Card positions 0 until the list size map to devices; the single position after them is the
 * trailing item of view type 92.
 */
class DeviceSmallCardAdapterV2(
    context: Context, width: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Invoked from nested scene clicks with the holder's adapter position at click time and the
     * device captured when the card was bound.
     */
    var smallClickListener: OnSceneItemSmallClickListenerV2? = null
    /**
     * Only read inside onBindViewHolder through the holder's ownerAdapter, so setting it alone
     * does not change cards that are already bound.
     */
    var sceneMode: Boolean = false
    var itemClickListener: OnItemClickListener? = null
    var itemLongClickListener: OnItemLongClickListener? = null
    val context: Context
    /**
     * Truncated to an Int, so a width of 1080 gives (1080 * 0.4).toInt() = 432.
     */
    val cardWidth: Int
    /**
     * Holds the current device list; item count, item ids and binding all read differ.currentList,
     * so they follow the last list the differ dispatched.
     */
    val differ: AsyncListDiffer<Device>

    init {
        this.context = context
        OooOO0o()
        this.cardWidth = (width * 0.4).toInt()
        this.differ = AsyncListDiffer(this, ItemDiffCallback())
    }

    override fun getItemCount(): Int {
        // Always one more than the device count, so an empty list still shows the trailing item.
        return differ.currentList.size + 0 + 1
    }

    /**
     * Device cards use the bean's activeTime as id; the trailing item always reports 1.
     */
    override fun getItemId(i: Int): Long {
        if (i < differ.currentList.size + 0) {
            val device: Device = getDeviceItem(i)
            return device.bean.activeTime
        }
        return 1
    }

    /**
     * Only two types come out here: 0 for device positions and 92 for the trailing position, which
     * is what onCreateViewHolder switches on.
     */
    override fun getItemViewType(i: Int): Int {
        val ItemTypeNormal = 0
        val ItemTypeEmpty2 = 92
        return if (i < differ.currentList.size + 0) {
            ItemTypeNormal
        } else {
            ItemTypeEmpty2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // The trailing item has nothing to bind, and its holder is not a DeviceViewSceneHolder, so
        // the cast below must be skipped for it.
        if (getItemViewType(i) != 0) {
            return
        }
        val viewHolder = holder as DeviceViewSceneHolder
        val itemDeviceSmallCardBinding: ItemDeviceSmallCardBinding = viewHolder.binding
        // Stores the bind position on the root view under R.id.root_view_id so later view code can
        // read it back.
        itemDeviceSmallCardBinding.rootView.setTag(R.id.root_view_id, i)

        val device = getDeviceItem(i)
        viewHolder.bindPosition = i

        // status
        val deviceBean: RRDeviceBeanV2 = device.bean

        // Full opacity when the bean is online or isButchart; otherwise the content is drawn at
        // half alpha.
        val status = if (deviceBean.isButchart || deviceBean.online) 1f else 0.5f
        itemDeviceSmallCardBinding.layoutContent.alpha = status

        val isDeviceInDoc = device.isDeviceInDoc()
        val productEntity = device.productEntity

        val picture: Picture? = deviceBean.getPicture(productEntity)

        var url: String?

        url = device.imageUrl()

        // The layout is sized from device.imageUrl() alone, before the fallback URLs below are
        // applied, so a device with no image URL keeps the 100 by 100 dp layout even when a card
        // picture or icon is later loaded.
        val iv: SimpleDraweeView = itemDeviceSmallCardBinding.ivDevice
        // If the image's params are not ConstraintLayout params, the safe cast yields null and the
        // size and constraints are left unchanged.
        val layoutParams = iv.layoutParams as? ConstraintLayout.LayoutParams
        layoutParams?.apply {
            if (url.isNullOrEmpty()) {
                width = 100.rrDp
                height = 100.rrDp
                marginEnd = 34.rrDp
                OooO = 0
                OooOO0o = 2131296389
            } else {
                width = 120.rrDp
                height = 144.rrDp
                marginEnd = 24.rrDp

                // With an image URL, devices in the doc or ODM devices get OooO = 0 and OooOO0o =
                // -1; all others get the opposite pair.
                if (isDeviceInDoc || deviceBean.isODM) {
                    OooO = 0
                    OooOO0o = -1
                } else {
                    OooO = -1
                    OooOO0o = 0
                }
            }
            // Reassigning the params makes the view take the new size and constraints.
            iv.layoutParams = this
        }

        val ownerAdapter = viewHolder.ownerAdapter
        val visibility = if (ownerAdapter.sceneMode) View.VISIBLE else View.INVISIBLE
        itemDeviceSmallCardBinding.viewSceneMask.visibility = visibility

        itemDeviceSmallCardBinding.tvDeviceName.text = deviceBean.name
        // Fallback order for the image: device.imageUrl(), then the product picture's card URL,
        // then the bean's icon URL.
        if (url.isNullOrEmpty()) {
            val cardUrl = picture?.getCardPicUrl()
            if (cardUrl.isNullOrEmpty()) {
                url = deviceBean.getIconUrl(productEntity)
            } else {
                url = picture?.getCardPicUrl()
            }
        }

        // The loaded URL is kept as the view's tag, so rebinding the same card with the same URL
        // does not restart the image request.
        if (url != iv.getTag()) {
            iv.setImageURI(url)
            iv.setTag(url)
        }

        val supportStatus = deviceBean.supportStatusProduct(productEntity)

        // Devices outside the doc start with both control and scene layouts hidden; later steps
        // may show them again.
        if (!isDeviceInDoc) {
            itemDeviceSmallCardBinding.layoutControl.visibility = View.GONE
            itemDeviceSmallCardBinding.layoutScene.visibility = View.GONE
        }

        var phase: Map<*, *>?
        var mode: Map<*, *>?
        var status_dps: JsonElement?
        var err_code: JsonElement?
        var cleanTask: JsonElement?
        if (isDeviceInDoc ||
            supportStatus ||
            deviceBean.isODM
        ) {
            // Status fields are filled only when the category has a card spec and the device is in
            // the doc, supports status or is ODM; every other case passes nulls to setStatus.
            if (device.model.category.getCardSpec() != null) {
                phase = device.phases()
                mode = device.modes()
                status_dps = device.statusDps
                err_code = device.errorCode
                cleanTask = device.cleanTask
            } else {
                phase = null
                mode = null
                status_dps = null
                err_code = null
                cleanTask = null
            }
            // In scene mode the nested scene list is made non-clickable, matching the mask shown
            // above.
            viewHolder.sceneAdapter.clickable = !ownerAdapter.sceneMode
            if (isDeviceInDoc) {
                // The handler captures the device at bind time and reads the position at click time.
                viewHolder.sceneAdapter.onSceneClick = { scene ->
                    ownerAdapter.smallClickListener?.onSceneItemClick(viewHolder.adapterPosition, device, scene)
                }
                viewHolder.sceneAdapter.scenes = device.scenes
                viewHolder.sceneAdapter.refresh()
            } else {
                // Holders are recycled, so the scene list, its click handler and its refresh are
                // reset here; otherwise the card would keep the previous device's scenes.
                viewHolder.sceneAdapter.onSceneClick = null
                viewHolder.sceneAdapter.scenes = null
                viewHolder.sceneAdapter.refresh()
            }


        } else {
            viewHolder.sceneAdapter.onSceneClick = null
            viewHolder.sceneAdapter.scenes = null
            viewHolder.sceneAdapter.refresh()
            phase = null
            mode = null
            status_dps = null
            err_code = null
            cleanTask = null
        }

        val isVacuum = deviceBean.isVacuum

        viewHolder.statusView.setStatus(
            itemDeviceSmallCardBinding.tvDeviceStatus,
            device,
            status_dps,
            err_code,
            phase,
            mode
        )

        if (deviceBean.online) {
            // Reads the raw status entry under key 138; it is parsed to an Int only for vacuum
            // devices.
            val stateDps = deviceBean.deviceStatusMap[138] as JsonElement?

            if (isVacuum) {
                // A vacuum that is not grouped counts as alone for the state computation.
                val alone = !device.isGrouped()
                var state: ControlState? = null
                run {
                    // The three status elements are parsed with parseStatusInt, so a missing
                    // element is passed as null and an unparsable one as 0.
                    state = kotlin.jvm.internal.OooOOO_2.OooOO0(
                        alone,
                        isDeviceInDoc,
                        parseStatusInt(err_code),
                        parseStatusInt(cleanTask),
                        parseStatusInt(stateDps)
                    )
                }
                itemDeviceSmallCardBinding.layoutExtra.visibility = View.GONE
                // Each ControlState maps to a fixed set of flags for showControls; a null state or
                // an unlisted value hits else and leaves the control and scene layouts as earlier
                // steps left them.
                when (state) {
                    ControlState.START_DISABLE_BACK_DISABLE -> viewHolder.showControls(false, true, true, false, true)
                    ControlState.START_ENABLE_BACK_DISABLE -> viewHolder.showControls(false, true, false, false, true)
                    ControlState.START_ENABLE_BACK_ENABLE -> viewHolder.showControls(false, true, false, false, false)
                    ControlState.RESUME_ENABLE_BACK_DISABLE -> viewHolder.showControls(false, false, false, false, true)
                    ControlState.RESUME_ENABLE_BACK_ENABLE -> viewHolder.showControls(false, false, false, false, false)
                    ControlState.PAUSE_ENABLE_BACK_DISABLE -> viewHolder.showControls(true, false, false, false, true)
                    ControlState.PAUSE_ENABLE_BACK_ENABLE -> viewHolder.showControls(true, false, false, false, false)
                    ControlState.PAUSE_DISABLE_BACK_DISABLE -> viewHolder.showControls(true, false, true, false, true)
                    ControlState.START_ENABLE_PAUSE_ENABLE -> viewHolder.showControls(false, true, false, true, false)
                    ControlState.RESUME_ENABLE_PAUSE_ENABLE -> viewHolder.showControls(false, false, false, true, false)
                    ControlState.SHOW_SCENE_COMMANDS -> viewHolder.showSceneCommands(true)
                    ControlState.SHOW_EMPTY -> {
                        itemDeviceSmallCardBinding.layoutControl.visibility = View.GONE
                        itemDeviceSmallCardBinding.layoutScene.visibility = View.GONE
                    }
                    // NONE shows controls for devices outside the doc and scene commands for
                    // devices in it.
                    ControlState.NONE -> {
                        if (!isDeviceInDoc) {
                            viewHolder.showControls(false, true, false, false, false)
                        } else {
                            viewHolder.showSceneCommands(true)
                        }
                    }
                    else -> {}
                }
            } else {
                itemDeviceSmallCardBinding.layoutControl.visibility = View.GONE
                itemDeviceSmallCardBinding.layoutScene.visibility = View.GONE
            }
        } else {
            // Offline devices: a vacuum in the doc shows scene commands with false, an ODM device
            // gets the same flags as START_DISABLE_BACK_DISABLE, and anything else hides both
            // layouts.
            if (isVacuum && isDeviceInDoc) {
                viewHolder.showSceneCommands(false)
            } else {
                if (deviceBean.isODM) {
                    viewHolder.showControls(false, true, true, false, true)
                } else {
                    itemDeviceSmallCardBinding.layoutControl.visibility = View.GONE
                    itemDeviceSmallCardBinding.layoutScene.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Reads an int value from a status element; any failure while parsing yields 0.
     */
    private fun parseStatusInt(deviceDps: JsonElement?): Int? {
        // A missing element gives null, not 0, so callers can tell absent from unparsable.
        if (deviceDps == null) {
            return null
        }
        val result: Result<Int> = try {
            val primitive: JsonPrimitive = deviceDps.jsonPrimitive
            // The target type is fixed to Int, so only the first branch of the when runs: a
            // content of "3" gives 3, while "3.5" or "abc" makes toInt throw and the catch take
            // over.
            val type: KClass<*> = Int::class
            val value: Int = when (type) {
                Int::class -> primitive.content.toInt()
                Double::class -> primitive.double as Int
                Float::class -> primitive.content.toFloat() as Int
                Long::class -> primitive.content.toLong() as Int
                String::class -> primitive.content as Int
                else -> throw IllegalArgumentException(
                    "$primitive does not represent a ${Int::class.javaObjectType.simpleName}"
                )
            }
            Result.success(value)
        } catch (e: Throwable) {
            // Exceptions other than ApiException, IoTApiException and CancellationException are
            // also passed to o00Ooo_2.Oooo0O0 before the catch builds its result.
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                o00Ooo_2.Oooo0O0(e, "rrRunCatching")
            }
            o0O00OO_2.OooO0oo(e, "rrRunCatching", e)
        }
        // If the catch produced a failed Result, getOrDefault turns it into 0.
        return result.getOrDefault(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder
        when (i) {

            // Type 0 and any unknown type build a device card holder; only these holders get
            // initViews below.
            0 -> {
                val binding: ItemDeviceSmallCardBinding = ItemDeviceSmallCardBinding.inflate(
                    LayoutInflater.from(parent.context), parent
                )
                val viewHolder = DeviceViewSceneHolder(this, binding)
                holder = viewHolder
            }
            91 -> {
                val view: View =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_scene_view, parent, false)
                // The title view is looked up by id in the inflated item_scene_view; if it is
                // missing, a NullPointerException naming the resource is thrown.
                val titleView = kotlin.reflect.full.OooO00o.OooOOOO(2131297401, view) as TextView?
                if (titleView == null) {
                    val resourceName = view.resources.getResourceName(2131297401)
                    throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                }
                val binding = ItemSceneViewBinding(0, titleView, view as RelativeLayout)
                holder = BindingViewHolder(binding)
            }
            // Type 92 is the trailing item: item_scene is inflated and its root is expected to be
            // a RelativeLayout.
            92 -> {
                val view: View? =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_scene, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                val binding = ItemSceneBinding(view as RelativeLayout, 1)
                holder = BindingViewHolder(binding)
            }
            else -> {
                val binding: ItemDeviceSmallCardBinding = ItemDeviceSmallCardBinding.inflate(
                    LayoutInflater.from(parent.context), parent
                )
                val viewHolder = DeviceViewSceneHolder(this, binding)
                holder = viewHolder
            }
        }
        (holder as? DeviceViewSceneHolder)?.initViews()
        return holder
    }

    /**
     * The index must be below differ.currentList.size; every caller in this adapter checks that
     * first, because the trailing position would be out of range.
     */
    fun getDeviceItem(i: Int): Device {
        return differ.currentList[i + 0]
    }

}
