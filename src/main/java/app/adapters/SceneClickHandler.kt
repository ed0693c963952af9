/*
 * Handles a tap on a scene shown for one device card, running a chain of checks on the device and
 * the scene before anything is executed. The first matching case wins: the zenreno.uuv category,
 * the f flag, offline state, a positive normalOrDialogIndex, a negative scene id, a disabled
 * scene, and then a device status gate. Only after all of these pass is the scene run through the
 * home SDK. Failure branches redraw the card at pos through smallCardAdapter.
 */
package app.adapters

import android.view.View
import com.zenreno.internal.common.util.store.StoreUtils
import com.zenreno.sdk.RRHomeSdk
import com.zenreno.sdk.bean.Scene
import com.zenreno.smart.refactor.ui.devices.DevicesResultHandler
import com.zenreno.smart.refactor.ui.devices.DeviceItem
import com.zenreno.smart.sdk.DeviceListenerDispatcher
import com.zenreno.smart.sdk.SdkHelper
import com.zenreno.smart.sdk.track.TrackHelper
import app.devicestatus.StatusTransformerFactory

/**
 * 场景点击处理：按设备与场景状态决定打开插件、提示错误或执行场景。
 */
class SceneClickHandler(
    val owner: DeviceListAdapter2,
    val pos: Int,
    val device: DeviceItem
) : ((View, Scene, Int) -> Unit) {
    override fun invoke(v: View, s: Scene, normalOrDialogIndex: Int) {
        // Without a callback on the owning adapter, the tap does nothing.
        val cb = owner.callback ?: return
        val frag = cb.fragment
        val prod = device.product
        val dev = device.device
        val pc = device.productCategory
        val isUuv = pc.category.code == "zenreno.uuv"

        when {
            isUuv -> { frag.smallCardAdapter.refreshItem(pos) }
            dev.f -> { StoreUtils.showDeviceDialog(frag, dev.duid) }
            !dev.online -> {
                frag.handleOfflineDevice(device)
                frag.smallCardAdapter.refreshItem(pos)
            }
            // A positive index opens the plugin command list with dialog index -1 when the scene
            // product needs a plugin; otherwise a loading progress message is shown and the card
            // is redrawn.
            normalOrDialogIndex > 0 -> {
                val sp = prod.sceneProduct()
                if (sp != null && sp.requirePlugin) {
                    frag.deviceModel.openSceneCommandList(device, -1, sp.pluginLevel)
                    TrackHelper.trackActProps("Scene", "ScenePageEnterDeviceType",
                        hashMapOf("result" to dev.model), true)
                } else {
                    frag.onLoadingProgress(2131820976, -21027)
                    frag.smallCardAdapter.refreshItem(pos)
                }
            }
            s.id < 0 -> {
                // 负 id 的预置场景
                val sp = prod.sceneProduct()
                if (sp != null && sp.requirePlugin) {
                    // Placeholders are matched by equality: PLACEHOLDER_FIRST gives 1,
                    // PLACEHOLDER_SECOND gives 2, and any other negative-id scene gives 0.
                    val dialogIndex = when (s) {
                        SceneAdapter.PLACEHOLDER_FIRST -> 1
                        SceneAdapter.PLACEHOLDER_SECOND -> 2
                        else -> 0
                    }
                    frag.deviceModel.openSceneCommandList(device, dialogIndex, sp.pluginLevel)
                    TrackHelper.trackActProps("Scene", "ScenePageEnterDeviceType",
                        hashMapOf("result" to dev.model), true)
                } else {
                    frag.onLoadingProgress(2131820976, -21027)
                    frag.smallCardAdapter.refreshItem(pos)
                }
            }
            !s.enabled -> {
                frag.onLoadingError(2131821266)
                frag.smallCardAdapter.refreshItem(pos)
            }
            else -> {
                // 设备状态检查
                val status = try {
                    // Any exception from creating the transformer or reading the status becomes
                    // null, and null lets the scene run, so only a computed code below 20 blocks
                    // it. For example, 19 shows an error while 20 proceeds.
                    val st = StatusTransformerFactory.createTransformer(pc.category.code)
                    // Keys are converted to strings into a LinkedHashMap, which keeps the status
                    // map's iteration order.
                    st.getStatusCode(LinkedHashMap(dev.deviceStatusMap.mapKeys { (k, _) -> k.toString() }))
                } catch (_: Throwable) { null }
                if (status != null && status < 20) {
                    frag.onLoadingError(2131821267)
                    frag.smallCardAdapter.refreshItem(pos)
                } else {
                    TrackHelper.trackSimpleEvent("Scene", "Click_scene_manual")
                    // 执行场景
                    if (s.id > 0) {
                        // Results of executeScene are delivered through DeviceListenerDispatcher
                        // to a DevicesResultHandler bound to this frag and pos.
                        val vm = SdkHelper.createHomeViewModel()
                        RRHomeSdk.newSceneApi(vm.rrHomeId).executeScene(
                            s.id,
                            DeviceListenerDispatcher(
                                DevicesResultHandler(frag, pos, 0)
                            )
                        )
                    } else {
                        // Reached only for scene id 0, since negative ids were handled earlier.
                        frag.onLoadingError(2131820702)
                        frag.smallCardAdapter.refreshItem(pos)
                    }
                }
            }
        }
    }
}
