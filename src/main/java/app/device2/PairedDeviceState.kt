/*
 * Holds a paired device's model, ordering, online flag and dps map.
 */
package app.device2

data class PairedDeviceState(
    val model: String,
    val displayOrder: Int,
    val online: Boolean,
    val dps: LinkedHashMap<*, *>
)
