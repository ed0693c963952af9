package scene

/**
 * A command chosen for a scene's action on a device (posted on the app's bus, EventBusHolder): the device, its kind
 * (SceneCmdHelper.typeOf) and the command the action sends (its param).
 */
class SceneCmd(val entityId: String, val type: Int, val param: String)
