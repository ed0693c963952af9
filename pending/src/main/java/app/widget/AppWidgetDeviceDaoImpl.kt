/*
 * Stores and queries widget records through Room, handing each statement object to
 * performSuspending. Reads run read-only and outside a transaction. Writes run in a transaction.
 * The insert statement receives this DAO itself along with the widgets.
 */
package app.widget

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending

import com.zenreno.smart.appwidget.data.AppWidgetDeviceDao
import com.zenreno.smart.container.web.WebDispatchFunction
import com.zenreno.smart.refactor.data.repo.devices.DevicesInsertAdapter

import kotlin.collections.o0OO00O_2
import kotlin.sequences.OooOo_2

// Room DAO implementation; every statement runs through the database's suspending executor.
class AppWidgetDeviceDaoImpl(
    @JvmField val database: RoomDatabase
) : AppWidgetDeviceDao {
    @JvmField
    val insertAdapter = DevicesInsertAdapter(5)

    override suspend fun insertAll(widgets: Array<AppWidgetInfo>) {
        performSuspending(database, false, true, WebDispatchFunction(13, this, widgets))
    }

    override suspend fun getAll(): List<AppWidgetInfo> {
        return performSuspending(database, true, false, OooOo_2(4))
    }

    override suspend fun deleteById(id: Int) {
        performSuspending(database, false, true, o0OO00O_2(id, 1))
    }

    override suspend fun updateWidgetDevice(widgetId: Int, deviceId: String, userId: String) {
        // The query takes user, device, widget: the reverse of this method's parameter order.
        performSuspending(database, false, true, UpdateWidgetDeviceQuery(userId, deviceId, widgetId))
    }
}
