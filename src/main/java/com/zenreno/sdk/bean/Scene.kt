/*
 * Holds one scene and defines equality over id, homeId, name, enabled and param, leaving type out.
 */
package com.zenreno.sdk.bean

import androidx.annotation.Keep

@Keep
class Scene {
    var id = 0L
    var name = ""
    var enabled = true
    var param: SceneParam? = null
    var type = ""
    var homeId = 0L

    companion object {
        /**
         * 工作流场景类型
         */
        const val TYPE_SCENE_WORKFLOW = "WORKFLOW"

        /**
         * 全局清扫FakeId
         */
        const val FAKE_ID_GLOBAL_CLEAN = -1L

        /**
         * 餐后清扫FakeId
         */
        const val FAKE_ID_AFTER_MEALS = -2L

        /**
         * 添加场景FakeId
         */
        const val FAKE_ID_ADD_SCENE = -3L
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Scene) return false

        return id == other.id &&
                homeId == other.homeId &&
                name == other.name &&
                enabled == other.enabled &&
                param == other.param
    }

    /**
     * Uses only id and homeId, which equals also checks, so equal scenes hash alike; e.g. id 5,
     * homeId 2 gives 5000 + 20 = 5020, truncated to Int.
     */
    override fun hashCode(): Int =
        (id * 1000 + homeId * 10).toInt()

    /**
     * Case-sensitive match against "WORKFLOW".
     */
    fun isWorkFlow() = TYPE_SCENE_WORKFLOW == type
}
