/*
 * Plain holder of one widget's id, device, user and grid span.
 */
package app.widget;

public final class AppWidgetInfo {
    public int widgetId;
    public String deviceId = "";
    public String userId = "";
    public int spanX = 0;
    public int spanY = 0;
}
