package event

/** A feedback's reply was read (the detail marked it): the history shows that row read. */
class FeedbackDeletedEvent(@JvmField val id: Int)
