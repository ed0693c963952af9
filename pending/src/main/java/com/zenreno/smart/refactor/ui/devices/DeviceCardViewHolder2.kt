/*
 * Binds one device card by sizing the device image, loading its picture, and drawing a status line
 * with icon, text and battery value. The image size is chosen in three steps: first by whether a
 * plugin image URL exists, then by whether the adapter width exceeds 375dp, then by the adapter's
 * compact flag. Status comes from one of two sources: a fixed online/offline pair for the
 * "zenreno.uuv" category, or a transformer picked by category code for every other category.
 * StatusResources then turns the status keys into a resource id and text. Drawing is deferred
 * through an IconTextRunnable that uses this holder's single renderer.
 */
package com.zenreno.smart.refactor.ui.devices

import app.adapters.BaseViewHolder
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.facebook.drawee.view.SimpleDraweeView
import com.zenreno.smart.refactor.data.repo.SettingCallback
import com.zenreno.smart.utils.AppUiUtils
import com.zenreno.smart.widget.IconTextRunnable
import app.compat.ComponentContainerBinding
import app.devicestatus.DeviceStatus
import app.devicestatus.StatusResources
import app.devicestatus.StatusTransformerFactory

/**
 * The binding's rootView must be a NestedScrollView, because it is cast to one here and again when
 * binding.
 */
class DeviceCardViewHolder2(
    val adapter: DevicesPageAdapter,
    val binding: ComponentContainerBinding,
    viewType: Int
) : BaseViewHolder(viewType, binding.rootView as NestedScrollView) {

    /**
     * Built once per holder and reused on every bind. Its width is the adapter's itemsPerScreen
     * minus 28dp on each side; for example, 1080 px with 28dp equal to 84 px gives 1080 - 168 =
     * 912.
     */
    val renderer = SettingCallback(
        (binding.rootView as NestedScrollView).context,
        adapter.itemsPerScreen - AppUiUtils.dpToPx(28) * 2
    )



    /**
     * The item must be a UIDeviceBean; any other type makes the cast throw ClassCastException.
     */
    override fun bindSelection(item: Any?, isSelected: Boolean) {
        val rrDeviceBeanV2: UIDeviceBean = item as UIDeviceBean
        val isCard = adapter.isCompact
        val screenWidth = adapter.itemsPerScreen
        val productAndCategory = rrDeviceBeanV2.productCategory
        val product = rrDeviceBeanV2.product

        val rrDeviceBean = rrDeviceBeanV2.device
        // Offline devices are drawn at half opacity, except Butchart and pool robot devices, which
        // stay fully opaque.
        val alpha = if(rrDeviceBean.online || rrDeviceBean.isButchart || rrDeviceBean.isPoolRobot) 1f else 0.5f
        (binding.cloudStatus as TextView).alpha = alpha
        (binding.background as SimpleDraweeView).alpha = alpha
        val tvTitle = binding.title as TextView
        val layoutAlertGone = binding.bottomContainer as View
        val ivIcon = binding.background as SimpleDraweeView
        tvTitle.text = rrDeviceBean.name
        val picture = rrDeviceBean.getPicture(product)
        var pluginPicUrl = rrDeviceBeanV2.pluginPicUrl
        val layoutParams = ivIcon.layoutParams as ViewGroup.MarginLayoutParams
        val layoutParamsAlert = layoutAlertGone.layoutParams as ViewGroup.MarginLayoutParams
        // Above this width the image uses fixed dp sizes; at or below it the sizes scale with the
        // width, measured against a 375-unit reference.
        val maxWidth = AppUiUtils.dpToPx(375)
        if (pluginPicUrl.isNullOrEmpty()) {
            if (screenWidth > maxWidth) {
                layoutParams.width = AppUiUtils.dpToPx(350)
                layoutParams.height = AppUiUtils.dpToPx(275)
            } else {
                if (isCard) {
                    // Multiplying before dividing keeps integer precision. With screenWidth 720
                    // this gives 300*720/375 = 576 wide and 235*720/375 = 451 high (451.2 is
                    // truncated).
                    layoutParams.width = 300 * screenWidth / 375
                    layoutParams.height = 235 * screenWidth / 375
                } else {
                    layoutParams.width = 350 * screenWidth / 375
                    layoutParams.height = 275 * screenWidth / 375
                }
            }
            layoutParams.bottomMargin = AppUiUtils.dpToPx(160)
        } else {
            if (screenWidth > maxWidth) {
                layoutParams.width = maxWidth
                layoutParams.height = AppUiUtils.dpToPx(450)
            } else {
                if (isCard) {
                    // The height keeps a 30:25 ratio to the width. With 720 px the width is 576
                    // and the height is 576*30/25 = 691.
                    layoutParams.width = (screenWidth * 0.8).toInt()
                    layoutParams.height = layoutParams.width * 30 / 25
                } else {
                    layoutParams.width = 0
                    layoutParams.height = 0
                }
            }
            // The bottom margin checks this category only when a plugin image URL is present;
            // without one it is always 160dp.
            if (productAndCategory.category.code == "zenreno.wm") {
                layoutParams.bottomMargin = AppUiUtils.dpToPx(60)
            } else {
                if (isCard) {
                    layoutParams.bottomMargin = AppUiUtils.dpToPx(120)
                } else {
                    layoutParams.bottomMargin = AppUiUtils.dpToPx(100)
                }
            }
        }
        // The params were changed in place, so assigning them back makes the view lay out again
        // with the new values.
        layoutAlertGone.layoutParams = layoutParamsAlert
        ivIcon.layoutParams = layoutParams
        // The fallback order is: the plugin URL, then the picture's cardPicUrl if it is non-empty,
        // then the product icon URL. The size was already chosen from the plugin URL, so a card
        // that falls back here keeps the no-plugin size.
        if (pluginPicUrl.isNullOrEmpty()) {
            pluginPicUrl =
                if (!picture?.cardPicUrl.isNullOrEmpty()) picture?.cardPicUrl else rrDeviceBean.getIconUrl(
                    product
                )
        }
        val uri = pluginPicUrl
        // The tag holds the last URI that was loaded, so rebinding the same device does not start
        // the same image request again.
        if (uri != ivIcon.tag) {
            ivIcon.setImageURI(uri)
            ivIcon.tag = uri
        }

        //设备状态。
        val deviceStatus: DeviceStatus
        // The "zenreno.uuv" category skips the status transformer. It only shows online or
        // offline, with an empty battery value.
        if (productAndCategory.category.code == "zenreno.uuv") {
            deviceStatus = if (rrDeviceBean.online) {
                DeviceStatus(
                    "icon_device",
                    "u_iot_device_online", ""
                )
            } else {
                DeviceStatus(
                    "icon_connection",
                    "u_iot_device_offline", ""
                )
            }
        } else {
            val transformer =
                StatusTransformerFactory.createTransformer(productAndCategory.category.code)
            // The transformer takes string keys. If two keys give the same string, associate keeps
            // the last entry.
            val statusMap = rrDeviceBean.deviceStatusMap.entries.associate { 
                it.key.toString() to it.value 
            }
            deviceStatus = transformer.getConnectionStatus(
                statusMap,
                rrDeviceBean.online, rrDeviceBeanV2.pairedDeviceStates
            )
        }
        // 使用StatusResources获取图标和文本资源
        val iconResId = StatusResources.getIconResId(deviceStatus.iconKey)
        val stateText = StatusResources.getStateText((binding.rootView as NestedScrollView).context, deviceStatus.stateKey)
        val battery = deviceStatus.battery

        val tvStatus = binding.statusText as TextView
        // Posting defers the icon-and-text drawing to a later UI-thread pass. The three dp values
        // are converted to pixels before they are handed over.
        tvStatus.post(
            IconTextRunnable(
                tvStatus,
                renderer,
                stateText,
                battery,
                iconResId,
                AppUiUtils.dpToPx(14),
                AppUiUtils.dpToPx(4),
                AppUiUtils.dpToPx(12),
                rrDeviceBean.received
            )
        )
    }
}
