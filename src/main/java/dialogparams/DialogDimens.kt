package dialogparams

/**
 * Dimension resources of the circle dialog. A dialog without a title shows its text with the
 * margins AppUiUtils gives a dialog's content: start/end, top and bottom.
 */
object DialogDimens {
    const val NO_TITLE_CONTENT_MARGIN_LEFT_DIMEN_RES = 2131165394
    const val NO_TITLE_CONTENT_MARGIN_TOP_DIMEN_RES = 2131165403
    const val NO_TITLE_CONTENT_MARGIN_RIGHT_DIMEN_RES = 2131165394
    const val NO_TITLE_CONTENT_MARGIN_BOTTOM_DIMEN_RES = 2131165475
}
