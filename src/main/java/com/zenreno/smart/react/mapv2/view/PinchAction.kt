/*
 * Classifies a pinch gesture as zoom, rotate, or unknown.
 */
package com.zenreno.smart.react.mapv2.view

enum class PinchAction{
    /**
     * 缩放
     */
    ZOOM,

    /**
     * 旋转
     */
    ROTATE,

    /**
     * 未知
     */
    UNDEFINED
}
