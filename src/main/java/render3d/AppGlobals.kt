package render3d

/** Settings of the 3D map test page's engine: the most polygons it draws in a frame. */
object AppGlobals {
    @JvmStatic
    var polygonLimit = 4096
}
