package app.style;

/**
 * Divider lines of the circle dialog's button row: the line above the buttons and the line
 * between them. DialogState parcels both flags with the rest of its styles.
 */
public final class LineStyle {
    public boolean showHorizontalLine = true;
    public boolean showVerticalLine = true;
}
