/*
 * Enum of four command kinds with no fields or behaviour.
 */
package com.zenreno.smart.appwidget

enum class AppCommandType {

    START,
    RESUME,
    PAUSE,

    RECHARGE
}
