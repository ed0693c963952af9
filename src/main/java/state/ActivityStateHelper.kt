package state

/** Whether the older pairing shows its connect-failure dialog when the phone does not reach the device's AP in time. */
object ActivityStateHelper {
    @JvmField
    var retryEnabled = true
}
