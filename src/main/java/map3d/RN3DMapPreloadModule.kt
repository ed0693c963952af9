package map3d

/** The map the 3D map test page draws, handed over before the page opens (the parsed map and its raw data, the dock type). */
object RN3DMapPreloadModule {
    @JvmStatic
    var convertedMapData: HashMap<String, Any?>? = null
}
