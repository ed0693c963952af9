/*
 * Rewrites the deviceId and userId of the AppWidgetDevice row that matches one widgetId, using the
 * SQLiteConnection passed to invoke.
 */
package app.widget;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UpdateAppWidgetDeviceAction implements Function1 {
    public final String deviceId;
    public final String userId;
    public final int widgetId;

    public UpdateAppWidgetDeviceAction(String deviceId, String userId, int widgetId) {
        this.deviceId = deviceId;
        this.userId = userId;
        this.widgetId = widgetId;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        // Parameters are numbered from 1: deviceId, userId, widgetId. A null id is bound as SQL
        // NULL, not as text.
        SQLiteStatement statement = connection.prepare("update AppWidgetDevice set deviceId = ?, userId = ? where widgetId = ?");
        try {
            if (this.deviceId == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, this.deviceId);
            }
            if (this.userId == null) {
                statement.bindNull(2);
            } else {
                statement.bindText(2, this.userId);
            }
            statement.bindInt(3, this.widgetId);
            // A single step runs the update; if no row has this widgetId, nothing changes.
            statement.step();
        } finally {
            // Closes the statement even when a bind or the step throws.
            statement.close();
        }
        return Unit.INSTANCE;
    }
}
