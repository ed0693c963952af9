package state

import com.zenreno.smart.config.SceneState

/**
 * A robot's card state from its state data point ([status]) and its extra data point ([action], a command in
 * progress when not 0): paused (10), moving (cleaning, returning, going to a spot or a zone: 4, 5, 6, 11, 16, 17,
 * 18) or idle (any other).
 */
object SceneStateResolver {
    private val PAUSED = setOf(10)
    private val MOVING = setOf(4, 5, 6, 11, 16, 17, 18)

    @JvmStatic
    fun resolve(status: Int, action: Int): SceneState {
        val enabled = action == 0
        return when (status) {
            in PAUSED -> if (enabled) SceneState.PAUSED_ENABLED else SceneState.PAUSED_DISABLED
            in MOVING -> if (enabled) SceneState.MOVING_ENABLED else SceneState.MOVING_DISABLED
            else -> if (enabled) SceneState.IDLE_ENABLED else SceneState.IDLE_DISABLED
        }
    }
}
