package events

/** Posted on the app's event bus when a settings page changed something, naming the page. */
class PageViewEvent(val page: String)
