/*
 * Holds a banner's TimeState together with three colors stored as Int.
 */
package fenrabex

data class WaitTimeBannerState(
    val type: TimeState,
    val backgroundColor: Int,
    val onBackgroundColor: Int,
    val focusedBorderColor: Int,
)
