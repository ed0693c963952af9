/*
 * Shadow hooks a view can opt into. Every default reports no shadow and zero offsets and paddings,
 * and draws nothing, so implementers override only what they support.
 */
package com.zenreno.smart.widget

import android.graphics.Canvas

interface ShadowView {

    /** 是否开启阴影 */
    fun isShadowEnabled() = false

    /** Y轴偏移量 */
    fun getShadowOffsetY() = 0

    /** X轴偏移量 */
    fun getShadowOffsetX() = 0

    /** 绘制阴影 */
    fun drawShadow(canvas: Canvas) {}

    /** 是否应该绘制阴影 */
    fun shouldDrawShadow() = false

    /** 阴影边距 */
    fun getShadowPaddingBottom() = 0

    fun getShadowPaddingRight() = 0

}
