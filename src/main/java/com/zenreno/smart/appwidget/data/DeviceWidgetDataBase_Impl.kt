/*
 * Supplies the concrete Room hooks for DeviceWidgetDataBase. The DAO is built once, on first use.
 * RoomSchemaDelegate opens the schema and hands the connection back through
 * initInvalidationTracker. The tracker watches only AppWidgetDevice. No type converters or auto
 * migrations are declared.
 */
package com.zenreno.smart.appwidget.data

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import com.zenreno.smart.sdk.track.RoomSchemaDelegate
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class DeviceWidgetDataBase_Impl : DeviceWidgetDataBase() {
  /**
   * Built once on first access, so every caller of appWidgetDeviceDao shares one DAO instance.
   */
  private val appWidgetDeviceDaoLazy: Lazy<AppWidgetDeviceDao> = lazy {
    AppWidgetDeviceDao_Impl(this)
  }


  public override fun createOpenDelegate(): RoomOpenDelegateMarker {
    return RoomSchemaDelegate(this)
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()

    // AppWidgetDevice is the only observed table, and there are no shadow or view tables.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "AppWidgetDevice")
  }

  public override fun clearAllTables() {
    // Empties only the AppWidgetDevice table.
    super.performClear(false, "AppWidgetDevice")
  }

  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    // The DAO is listed with an empty list because it needs no type converters.
    val networkModel: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    networkModel.put(AppWidgetDeviceDao::class, emptyList())
    return networkModel
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun appWidgetDeviceDao(): AppWidgetDeviceDao = appWidgetDeviceDaoLazy.value

  // Lets the shared open delegate (RoomSchemaDelegate) hand the opened connection to the tracker.
  public fun initInvalidationTracker(connection: SQLiteConnection) {
    internalInitInvalidationTracker(connection)
  }
}
