package arrayutils

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableArray
import com.zenreno.smart.refactor.ui.devices.DeviceItem

/** The strings as a JS array, in list order. */
@JvmName("stringsToWritableArray")
fun List<String>.toWritableArray(): WritableArray =
    Arguments.createArray().apply { this@toWritableArray.forEach { pushString(it) } }

/** The product model of each device, in list order. */
@JvmName("deviceModelsToWritableArray")
fun List<DeviceItem>.toWritableArray(): WritableArray =
    Arguments.createArray().apply { this@toWritableArray.forEach { pushString(it.product.model) } }
