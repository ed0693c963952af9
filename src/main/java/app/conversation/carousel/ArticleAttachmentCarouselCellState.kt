package app.conversation.carousel

/**
 * State object for an article attachment carousel cell.
 *
 * @property attachmentListData List of the attachments displayed in the carousel.
 * @property textColor The color of the text used in the attachment widgets
 * @property navigationButtonBackgroundColor The background color of the carousel navigation buttons
 * @property focusedStateBorderColor The color used for the border when a carousel item is focused
 */
data class ArticleAttachmentCarouselCellState(
    val attachmentListData: List<Any> = emptyList(),
    val textColor: Int = 0,
    val navigationButtonBackgroundColor: Int = 0,
    val focusedStateBorderColor: Int = 0,
)
