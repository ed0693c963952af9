package scenecmd

import app.util2.AppUtils

/** The commands a scene's action can send a robot: a full clean, a room clean and a zone clean, by kind. */
object SceneCmdHelper {
    @JvmField
    val names = listOf(
        "{\"method\":\"app_start\",\"params\":[]}",
        "{\"method\":\"app_segment_clean\",\"params\":[]}",
        "{\"method\":\"app_zoned_clean\",\"params\":[]}",
    )

    /** The kind of a command (0 full, 1 room, 2 zone), or -1 for another one. */
    @JvmStatic
    fun typeOf(param: String?): Int = AppUtils.sceneTypeOf(param)
}
