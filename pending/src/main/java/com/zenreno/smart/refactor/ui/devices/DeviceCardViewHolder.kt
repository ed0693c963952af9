/*
 * Binds a DeviceListItem to a device card. Unavailable devices are dimmed, the picture view is
 * sized from the adapter's item width and compact flag, and the image comes from a fallback chain
 * of URLs. The sizing rules differ by whether a card preview URL exists. A status line update is
 * posted to the battery text view, sharing the repository built once per holder.
 */
package com.zenreno.smart.refactor.ui.devices

import android.view.ViewGroup
import com.zenreno.smart.refactor.data.repo.DeviceCardRepository
import com.zenreno.smart.utils.ScreenUtils
import com.zenreno.smart.widget.StatusTextUpdater
import devicecardbinding.DeviceCardBinding
import recycler.BaseViewHolder
import statusdisplay.StatusDisplay
import statustransform.StatusTransformerFactory

class DeviceCardViewHolder(
    private val adapter: DevicesPageAdapter,
    private val binding: DeviceCardBinding,
    initialTopPx: Int
) : BaseViewHolder(initialTopPx, binding.root) {
    /**
     * The width passed is itemWidth less 56 dp in total, computed only once when the holder is
     * created.
     */
    private val repository = DeviceCardRepository(adapter.context, adapter.itemWidth - ScreenUtils.dpToPx(28) * 2)

    override fun bindItem(item: Any, isLargeCard: Boolean) {
        val item = item as DeviceListItem
        val device = item.device
        // A device counts as available if isButchart is set or it is online; otherwise the status
        // text and picture are drawn at half opacity.
        val available = device.isButchart || device.online
        val statusTextView = binding.statusText
        val pictureImageView = binding.pictureView
        if (available) {
            statusTextView.alpha = 1f
            pictureImageView.alpha = 1f
        } else {
            statusTextView.alpha = 0.5f
            pictureImageView.alpha = 0.5f
        }
        binding.nameText.text = device.name
        val product = item.productEntity
        val picture = device.getPicture(product)
        val cardPreviewUrl = item.cardImageUrl()
        var imageUrl = cardPreviewUrl
        val layoutParams = pictureImageView.layoutParams as ViewGroup.MarginLayoutParams
        val cardViewLayoutParams = binding.cardView.layoutParams as ViewGroup.MarginLayoutParams
        // Holds 375 dp in pixels; items wider than this get fixed sizes instead of proportional
        // ones.
        val imageWidthDp = ScreenUtils.dpToPx(375)
        val productAndCategory = item.productAndCategory
        with(adapter) {
            // Without a preview, the picture scales from a 375-wide reference: itemWidth 300 gives
            // 280 x 220 normally, or 240 x 188 when compact.
            if (imageUrl.isNullOrEmpty()) {
                if (itemWidth > imageWidthDp) {
                    layoutParams.width = ScreenUtils.dpToPx(350)
                    layoutParams.height = ScreenUtils.dpToPx(275)
                } else if (isCompact) {
                    layoutParams.width = itemWidth * 300 / 375
                    layoutParams.height = itemWidth * 235 / 375
                } else {
                    layoutParams.width = itemWidth * 350 / 375
                    layoutParams.height = itemWidth * 275 / 375
                }
                layoutParams.bottomMargin = ScreenUtils.dpToPx(160)
            } else {
                if (itemWidth > imageWidthDp) {
                    layoutParams.width = imageWidthDp
                    layoutParams.height = ScreenUtils.dpToPx(450)
                } else if (isCompact) {
                    // Compact previews take 80% of the width with a 30:25 shape, so itemWidth 300
                    // gives 240 x 288.
                    layoutParams.width = (itemWidth * 0.8).toInt()
                    layoutParams.height = layoutParams.width * 30 / 25
                } else {
                    layoutParams.width = 0
                    layoutParams.height = 0
                }
                layoutParams.bottomMargin =
                    if (productAndCategory.category.code == "zenreno.wm") ScreenUtils.dpToPx(60)
                    else if (isCompact) ScreenUtils.dpToPx(120)
                    else ScreenUtils.dpToPx(100)
            }
        }
        binding.cardView.layoutParams = cardViewLayoutParams
        pictureImageView.layoutParams = layoutParams
        // The image falls back in order: the card preview URL, then the picture's cardPicUrl if
        // non-empty, then the device icon URL.
        if (imageUrl.isNullOrEmpty()) {
            imageUrl = if (!picture?.cardPicUrl.isNullOrEmpty()) {
                picture?.cardPicUrl
            } else {
                device.getIconUrl(product)
            }
        }
        val imageUrlAsTag = imageUrl
        // The tag stores the last URL loaded, so rebinding with the same URL skips reloading the
        // image.
        if (imageUrlAsTag != pictureImageView.tag) {
            pictureImageView.setImageURI(imageUrl)
            pictureImageView.tag = imageUrlAsTag
        }
        // Status keys are turned into strings before the category's transformer derives state,
        // text and battery from them and the online flag.
        val statusModel =
            StatusTransformerFactory.create(productAndCategory.category.code)
                .transform(device.deviceStatusMap.mapKeys { it.key.toString() }, device.online)
        val statusIcon = StatusDisplay.iconOf(statusModel.state)
        val statusText = StatusDisplay.textOf(adapter.context, statusModel.stateText)
        val battery = statusModel.battery
        val batteryTextView = binding.batteryText
        val received = device.received
        val spacing = ScreenUtils.dpToPx(4)
        val largeSize = ScreenUtils.dpToPx(14)
        val smallSize = ScreenUtils.dpToPx(12)
        // the status line is laid out once the text view has been measured
        batteryTextView.post(
            StatusTextUpdater(
                batteryTextView,
                repository,
                statusText,
                battery,
                statusIcon,
                largeSize,
                spacing,
                smallSize,
                received,
                true
            )
        )
    }
}
