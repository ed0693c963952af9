/*
 * Clean-zone map object type built from fixed MapObjectType arguments; its model may be null.
 */
package app.map.model

import app.map.render.LineSegment

data class ScaleCleanZone(override val model: LineSegment?) : MapObjectType(5, true, true)
