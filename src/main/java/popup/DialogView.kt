package popup

/** The dialog a layout binder gets with its views, to close it from their clicks. */
interface DialogView {
    fun dismiss()
}
