/*
 * Binds one selectable card in a RecyclerView list: kind 0 expects a DeviceItem and shows its
 * name, check state and product icon, while any other kind expects a nullable PicUrl and shows
 * only the check state and card picture. The image view's tag remembers the URL last handed to
 * Glide, so rebinding the same item skips a reload, and an empty URL clears both the image and the
 * tag.
 */
package app.adapters

import android.text.TextUtils
import android.view.View
import mqtt.dedup.DeviceCache as DeviceCardBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.zenreno.smart.refactor.ui.devices.DeviceItem
import com.zenreno.smart.sdk.bean.PicUrl

/**
 * 卡片绑定：kind 控制绑定行为。
 *   0 — 绑定设备名 + 勾选 + Glide 设备图标
 *   其他 — 勾选 + Glide 卡片图（kind 1 隐藏设备名）
 */
class DeviceCardBinder(
    val views: DeviceCardBinding,
    viewType: Int,
    val kind: Int
) : BaseViewHolder(viewType, views.root) {
    init {
        // Runs once at construction, so kind 1 cards keep the name hidden for every bind; the else
        // branch of bindSelection never writes the name.
        if (kind == 1) views.nameText.visibility = View.GONE
    }

    override fun bindSelection(data: Any?, isSelected: Boolean) {
        val ctx = itemView
        when (kind) {
            0 -> {
                val dv = data as DeviceItem
                views.nameText.text = dv.device.name
                views.checkView.isSelected = isSelected
                val iconUrl = dv.device.getIconUrl(dv.product)
                if (!TextUtils.isEmpty(iconUrl)) {
                    // 图片地址未变时不重复加载
                    if (iconUrl != views.pictureView.tag) {
                        views.pictureView.tag = iconUrl
                        Glide.with(ctx.context).load(iconUrl).transform(CenterInside()).into(views.pictureView)
                    }
                } else {
                    // Clearing the tag as well means the next non-empty URL always differs from
                    // the tag and is loaded, even if it matches the URL shown before the clear.
                    views.pictureView.setImageDrawable(null)
                    views.pictureView.tag = null
                }
            }
            else -> {
                val p = data as PicUrl?
                views.checkView.isSelected = isSelected
                val cardPicUrl = p?.cardPicUrl
                if (!TextUtils.isEmpty(cardPicUrl)) {
                    if (cardPicUrl != views.pictureView.tag) {
                        views.pictureView.tag = cardPicUrl
                        Glide.with(ctx.context).load(cardPicUrl).transform(CenterInside()).into(views.pictureView)
                    }
                } else {
                    views.pictureView.setImageDrawable(null)
                    views.pictureView.tag = null
                }
            }
        }
    }
}
