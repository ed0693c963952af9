package actiontype

import scenecmd.SceneCmdHelper

/** The row kind of a scene's action on the edit page: the kind of the command it sends. */
object ActionTypeParser {
    @JvmStatic
    fun parse(param: String?): Int = SceneCmdHelper.typeOf(param)
}
