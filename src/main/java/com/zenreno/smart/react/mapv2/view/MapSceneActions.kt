package com.zenreno.smart.react.mapv2.view

import app.map.model.ForbiddenZoneType
import app.map.model.GlassZoneType
import app.map.model.MapItemKind
import app.map.model.RoomTagKind
import app.map.model.SupportObstacleType
import app.map.render.LineSegment
import com.zenreno.smart.react.mapv2.model.data.PointCloudPoint
import com.zenreno.smart.react.mapv2.model.data.RR3DMapObject
import com.zenreno.smart.react.mapv2.model.data.RoomModel

/** Obstacles to place ([firstSet]) and to take away ([secondSet]); [enabled] draws them as pictures. */
class RenderObstaclesAction(
    @JvmField val enabled: Boolean,
    @JvmField val firstSet: Set<RR3DMapObject>,
    @JvmField val secondSet: Set<RR3DMapObject>,
    @JvmField val renderType: SupportObstacleType,
) : RenderAction {
    override val type: MapItemKind get() = renderType
}

/** The glass-wall outlines, one box outline per segment; replaces the earlier set. */
class RenderRoomOutlinesAction(
    @JvmField val replace: List<LineSegment>,
) : RenderAction {
    override val type: GlassZoneType = GlassZoneType.INSTANCE
}

/** Room tags to add and to remove, filed under [renderType]. */
class RoomTagsAction(
    @JvmField val add: Iterable<RoomModel>,
    @JvmField val remove: Iterable<RoomModel>,
    @JvmField val renderType: RoomTagKind,
) : RenderAction {
    override val type: MapItemKind get() = renderType

    override fun dispose() {
        add.forEach { it.dispose() }
        remove.forEach { it.dispose() }
    }
}

/** Point-cloud columns to build ([items]) and to drop ([emptyItems]). */
class PointCloudAction(
    @JvmField val items: Set<PointCloudPoint>,
    @JvmField val emptyItems: Set<PointCloudPoint>,
    @JvmField val renderType: ForbiddenZoneType,
) : RenderAction {
    override val type: MapItemKind get() = renderType
}
