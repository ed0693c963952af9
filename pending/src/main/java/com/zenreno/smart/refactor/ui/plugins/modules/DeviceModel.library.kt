package com.zenreno.smart.refactor.ui.plugins.modules

// The image-listener role of DeviceModel (coil ImageRequest.Listener over the chat SDK's
// ImageCellView), merged into it by R8; no project code builds DeviceModel in this role.
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import coil.request.ImageRequest
import zendesk.ui.android.conversation.imagecell.ImageCellView

    override fun OooO00o() {
        // 图片开始加载：启动加载动画并显示占位背景
        val view = target as ImageCellView
        val animation = view.o00000Oo
        animation?.start()
        // requestManager serves as the placeholder background while loading; onSuccess clears it
        // again.
        view.oo0o0Oo.background = requestManager as Drawable
        view.o000OOo.visibility = View.GONE
    }

    override fun OooO0O0() {
        // 图片加载失败：停止动画并显示失败占位
        val view = target as ImageCellView
        val animation = view.o00000Oo
        animation?.stop()
        // In this role deviceId holds the error image.
        view.oo0o0Oo.setImageDrawable(deviceId as ColorDrawable)
        view.o000OOo.visibility = View.VISIBLE
    }

    override fun onCancel() {
        (target as ImageCellView).o000OOo.visibility = View.VISIBLE
    }

    override fun onSuccess() {
        val view = target as ImageCellView
        val animation = view.o00000Oo
        animation?.stop()
        view.oo0o0Oo.background = null
        view.o000OOo.visibility = View.GONE
    }

