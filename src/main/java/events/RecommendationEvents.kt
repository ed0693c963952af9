package events

/** The recommendation page's name for [PageViewEvent]. */
typealias PageTrackEvent = PageViewEvent

/** Posted sticky on the app's bus: whether the recommendation page's activity button shows its dot ([isChecked]). */
class SwitchEvent(val isChecked: Boolean)
