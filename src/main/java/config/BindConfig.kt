package config

/** How the last binding screen paired its device: 4 by a QR code the phone showed. */
object BindConfig {
    @JvmField
    var bindMode = 0
}
