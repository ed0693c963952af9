/*
 * Supplies Room's runtime hooks for RRAppDatabase. It builds each DAO lazily, passing this
 * database to the DAO's constructor, and uses RoomSchemaDelegate as the open delegate. It also
 * tells Room which tables to track for invalidation and which to empty on clearAllTables. Both
 * table lists must stay in step with the entities declared on RRAppDatabase, or observers and
 * clears will miss tables.
 */
package com.zenreno.smart.refactor.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import com.zenreno.smart.refactor.data.repo.devices.DeviceDao
import com.zenreno.smart.refactor.data.repo.devices.DeviceDaoImpl
import com.zenreno.smart.refactor.data.repo.home.HomeDao
import com.zenreno.smart.refactor.data.repo.home.HomeDaoImpl
import com.zenreno.smart.refactor.data.repo.marketing.MarketingCountDao
import com.zenreno.smart.refactor.data.repo.marketing.MarketingCountDao_Impl
import com.zenreno.smart.refactor.data.repo.product.ProductDao
import com.zenreno.smart.refactor.data.repo.product.ProductDaoImpl
import com.zenreno.smart.refactor.data.repo.scene.SceneDao
import com.zenreno.smart.refactor.data.repo.scene.SceneDaoImpl
import com.zenreno.smart.sdk.track.RoomSchemaDelegate
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class RRAppDatabase_Impl : RRAppDatabase() {
  /**
   * Kotlin's lazy is synchronized by default, so each DAO is created once per database on first
   * access, even when threads race.
   */
  private val _homeDao: Lazy<HomeDao> = lazy {
    HomeDaoImpl(this) as HomeDao
  }

  private val _deviceDao: Lazy<DeviceDao> = lazy {
    DeviceDaoImpl(this) as DeviceDao
  }

  private val _sceneDao: Lazy<SceneDao> = lazy {
    SceneDaoImpl(this) as SceneDao
  }

  private val _productDao: Lazy<ProductDao> = lazy {
    ProductDaoImpl(this) as ProductDao
  }

  private val _marketingCountDao: Lazy<MarketingCountDao> = lazy {
    MarketingCountDao_Impl(this) as MarketingCountDao
  }

  protected override fun createOpenDelegate(): RoomOpenDelegateMarker {
    val _openDelegate: RoomOpenDelegateMarker = RoomSchemaDelegate(this)
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // No shadow tables or views are mapped, so invalidation works directly on these 13 table
    // names; a table left out here would not notify observers of writes.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "rr_home", "rr_device", "rr_device_order", "rr_product", "rr_category", "rr_scene", "rr_scene_device_relation", "rr_iot_product", "rr_marketing_count", "rr_inbox_message", "rr_inbox_unread_detail", "rr_activity_latest", "rr_activity_combine")
  }

  public override fun clearAllTables() {
    // The first argument is Room's hasForeignKeys flag; the list holds the same 13 tables as the
    // tracker, with the device and scene tables ahead of rr_home.
    super.performClear(true, "rr_device", "rr_device_order", "rr_scene", "rr_scene_device_relation", "rr_home", "rr_product", "rr_category", "rr_iot_product", "rr_marketing_count", "rr_inbox_message", "rr_inbox_unread_detail", "rr_activity_latest", "rr_activity_combine")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // An empty list for each DAO means none of them needs a converter instance passed to the
    // builder's addTypeConverter.
    _typeConvertersMap.put(HomeDao::class, listOf())
    _typeConvertersMap.put(DeviceDao::class, listOf())
    _typeConvertersMap.put(SceneDao::class, listOf())
    _typeConvertersMap.put(ProductDao::class, listOf())
    _typeConvertersMap.put(MarketingCountDao::class, listOf())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * There are no auto-migration specs and no auto-migrations, so upgrading from an older version
   * to 8 depends on migrations given to the database builder.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun homeDao(): HomeDao = _homeDao.value

  public override fun deviceDao(): DeviceDao = _deviceDao.value

  public override fun sceneDao(): SceneDao = _sceneDao.value

  public override fun productDao(): ProductDao = _productDao.value

  public override fun marketingCountDao(): MarketingCountDao = _marketingCountDao.value

  // Lets the shared open delegate (RoomSchemaDelegate) hand the opened connection to the tracker.
  public fun initInvalidationTracker(connection: SQLiteConnection) {
    internalInitInvalidationTracker(connection)
  }
}
