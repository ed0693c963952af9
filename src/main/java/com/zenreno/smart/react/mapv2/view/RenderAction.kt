package com.zenreno.smart.react.mapv2.view

import app.map.model.MapItemKind

/**
 * @description:
 *  绘制相关的数据变化
 */
interface RenderAction : IAction {
    /**
     * 回收对象
     */
    fun dispose() {}

    /**
     * 当前action对应的rr数据类型
     */
    val type: MapItemKind
}
