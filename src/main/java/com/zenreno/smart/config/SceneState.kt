package com.zenreno.smart.config

/**
 * What a device card's controls offer for the device's state: paused (resume), moving (pause) or idle (its
 * scenes), each enabled or not (a command already on its way disables them).
 */
enum class SceneState {
    PAUSED_DISABLED,
    PAUSED_ENABLED,
    MOVING_DISABLED,
    MOVING_ENABLED,
    IDLE_DISABLED,
    IDLE_ENABLED,
}
