/*
 * Clean-zone map object type built from fixed MapObjectType arguments; its model may be null.
 */
package app.map.model

import app.map.render.LineSegment

data class MoveCleanZone(override val model: LineSegment?) : MapObjectType(4, true, true)
