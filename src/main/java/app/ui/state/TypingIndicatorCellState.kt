/*
 * Holds optional background and dot colors for a typing-indicator cell.
 */
package app.ui.state

data class TypingIndicatorCellState(
    val backgroundColor: Int?,
    val dotColor: Int?
)
