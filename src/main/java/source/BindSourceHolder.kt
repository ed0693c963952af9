package source

/** Where the current binding attempt came from, as its results are tracked: 2 a retry on the device's Wi-Fi. */
object BindSourceHolder {
    @JvmField
    var source = 0
}
