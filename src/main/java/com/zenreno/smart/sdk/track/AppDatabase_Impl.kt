package com.zenreno.smart.sdk.track

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import javax.annotation.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AppDatabase_Impl : AppDatabase() {
  private val eventDaoLazy: Lazy<EventDao> = lazy {
      EventDaoImpl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegateMarker {
      val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2,
          "78faac6bbbae290c829a71ff7bb659ab", "d556ad61dd2cfeee2c488c0860f8fa19") {
        override fun createAllTables(connection: SQLiteConnection) {
          connection.execSQL("CREATE TABLE IF NOT EXISTS `EventEntity` (`id` INTEGER NOT NULL, `type` TEXT NOT NULL, `sid` TEXT NOT NULL, `uid` TEXT NOT NULL, `platform` TEXT NOT NULL, `region` TEXT NOT NULL, `appVersion` TEXT NOT NULL, `deviceInfo` TEXT NOT NULL, `deviceOsVersion` TEXT NOT NULL, `netType` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `content` BLOB NOT NULL, PRIMARY KEY(`id`))")
          connection.execSQL("CREATE INDEX IF NOT EXISTS `index_EventEntity_uid_sid_appVersion_deviceInfo_netType_region` ON `EventEntity` (`uid`, `sid`, `appVersion`, `deviceInfo`, `netType`, `region`)")
          connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
          connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '78faac6bbbae290c829a71ff7bb659ab')")
        }

        override fun dropAllTables(connection: SQLiteConnection) {
          connection.execSQL("DROP TABLE IF EXISTS `EventEntity`")
        }

        override fun onCreate(connection: SQLiteConnection) {
        }

        override fun onOpen(connection: SQLiteConnection) {
          connection.execSQL("PRAGMA foreign_keys = ON")
          internalInitInvalidationTracker(connection)
        }

        override fun onPreMigrate(connection: SQLiteConnection) {
          dropFtsSyncTriggers(connection)
        }

        override fun onPostMigrate(connection: SQLiteConnection) {
        }

        override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
          val columnsEventEntity: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>(Pair("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)), Pair("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)), Pair("sid", TableInfo.Column("sid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)), Pair("uid", TableInfo.Column("uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)), Pair("platform", TableInfo.Column("platform", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)), Pair("region", TableInfo.Column("region", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)), Pair("appVersion", TableInfo.Column("appVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)), Pair("deviceInfo", TableInfo.Column("deviceInfo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)), Pair("deviceOsVersion", TableInfo.Column("deviceOsVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)), Pair("netType", TableInfo.Column("netType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)), Pair("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)), Pair("content", TableInfo.Column("content", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY)))
          val foreignKeysEventEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
          val indicesEventEntity: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>(TableInfo.Index("index_EventEntity_uid_sid_appVersion_deviceInfo_netType_region", false, listOf("uid", "sid", "appVersion", "deviceInfo", "netType", "region"), listOf("ASC", "ASC", "ASC", "ASC", "ASC", "ASC")))
          val infoEventEntity: TableInfo = TableInfo("EventEntity", columnsEventEntity, foreignKeysEventEntity, indicesEventEntity)
          val existingEventEntity: TableInfo? = read(connection, "EventEntity")
          if (!infoEventEntity.equals(existingEventEntity)) {
            return RoomOpenDelegate.ValidationResult(false, """
                    |EventEntity(com.zenreno.smart.sdk.track.EventEntity).
                    | Expected:
                    |""".trimMargin() + infoEventEntity + """
                    |
                    | Found:
                    |""".trimMargin() + existingEventEntity)
          }
          return RoomOpenDelegate.ValidationResult(true, null)
        }
      }
      // The shared RoomSchemaDelegate makes the tables: its EventEntity matches the entity and its DAO, the
      // table above does not.
      return RoomSchemaDelegate(this)
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
      val _shadowTablesMap: MutableMap<String, String> = mutableMapOf<String, String>()
      val _viewTables: MutableMap<String, Set<String>> = mutableMapOf<String, Set<String>>()
      return InvalidationTracker(this, _shadowTablesMap, _viewTables, "EventEntity")
  }

  public override fun clearAllTables() {
      performClear(false, "EventEntity")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
      val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> =
          mutableMapOf<KClass<*>, List<KClass<*>>>()
      _typeConvertersMap.put(EventDao::class, emptyList())
      return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
      val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> =
          mutableSetOf<KClass<out AutoMigrationSpec>>()
      return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
      val _autoMigrations: MutableList<Migration> = mutableListOf()
      return _autoMigrations
  }

  public override fun eventDao(): EventDao = eventDaoLazy.value

  // Lets the shared open delegate (RoomSchemaDelegate) hand the opened connection to the tracker.
  public fun initInvalidationTracker(connection: SQLiteConnection) {
    internalInitInvalidationTracker(connection)
  }
}
