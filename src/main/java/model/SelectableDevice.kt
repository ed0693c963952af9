package model

/** A device row that can be ticked (the log upload's device list). */
class SelectableDevice(
    var selected: Boolean,
    val mqttId: String,
    val devId: String,
    val name: String?,
    val model: String?,
)
