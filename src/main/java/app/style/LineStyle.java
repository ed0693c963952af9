package app.style;

/**
 * Divider lines of the circle dialog's button row: the line above the buttons and the line
 * between them. Not parcelled; a restored dialog shows both.
 */
public final class LineStyle {
    public boolean showHorizontalLine = true;
    public boolean showVerticalLine = true;
}
