package ui

/** A one-off event of the older device page's view model. */
sealed class UiEvent {
    /**
     * A change of [kind]: 1 the promotion consent is unanswered (value: refreshing), 2 an H5 survey
     * (value: the notification and whether refreshing), 3 nothing more to show, 4 the devices are loaded.
     */
    class Change(val kind: Int, val value: Any?) : UiEvent()
}
