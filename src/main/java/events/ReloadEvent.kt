package events

/** Asks the page on show to load again (the scan tips' retry). */
class ReloadEvent
