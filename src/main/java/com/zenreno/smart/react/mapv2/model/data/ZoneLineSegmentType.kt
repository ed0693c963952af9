/*
 * Maps numeric segment type codes to wall kinds. For 2D rendering, toRender2D keeps outer and
 * inner walls and drops clean-area and useless inner-wall segments.
 */
package com.zenreno.smart.react.mapv2.model.data

enum class ZoneLineSegmentType(val value: Int) {
    /** 外墙 */
    OuterWall(1),

    /** 内墙 */
    InnerWall(2),

    /** 洁净区 */
    Free(3),

    /** 洁净区的内墙：无效 */
    InnerWallUseless(5),
    ;

    companion object {

        /**
         * 变2d，需要将部分数据丢弃和处理
         */
        fun toRender2D(map: MapLineSegmentWrapper): MapLineSegmentWrapper {
            // Segments are replaced on the copy, not on map.
            val result = map.copy()
            result.segments = map.segments.mapNotNull {
                val type = entries.find { type -> type.value == it.type }
                // A code matching no entry, such as 4, throws IllegalStateException instead of
                // being dropped.
                checkNotNull(type)
                when (type) {
                    OuterWall,
                    InnerWall -> it

                    InnerWallUseless,
                    Free -> null

                }
            }.toTypedArray()
            return result
        }
    }
}
