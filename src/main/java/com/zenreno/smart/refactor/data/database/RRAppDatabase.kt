/*
 * Declares the Room database: thirteen entity classes at schema version 8, the type converters
 * they share, and five DAO accessors whose implementations are in RRAppDatabase_Impl. With
 * exportSchema set, Room's compiler writes a JSON schema file for each version. Any change to the
 * entity list or to entity fields therefore goes together with a new version number and a way to
 * migrate to it. The inbox and activity entities have tables here but no DAO among these
 * accessors.
 */
package com.zenreno.smart.refactor.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.bluetooth.EncryptedMmkvStorage
import com.zenreno.smart.refactor.data.models.ActivityCombineEntity
import com.zenreno.smart.refactor.data.models.ActivityLatestEntity
import com.zenreno.smart.refactor.data.models.ActivityTypeConverter
import com.zenreno.smart.refactor.data.models.CategoryEntity
import com.zenreno.smart.refactor.data.models.DeviceSortEntity
import com.zenreno.smart.refactor.data.models.DeviceTypeConverter
import com.zenreno.smart.refactor.data.models.InboxMessageEntity
import com.zenreno.smart.refactor.data.models.InboxUnreadDetailEntity
import com.zenreno.smart.refactor.data.models.IotProductEntity
import com.zenreno.smart.refactor.data.models.IotProductTypeConverter
import com.zenreno.smart.refactor.data.models.MarketingCountEntity
import com.zenreno.smart.refactor.data.models.ProductEntity
import com.zenreno.smart.refactor.data.models.ProductTypeConverter
import com.zenreno.smart.refactor.data.models.RRDeviceBeanV2
import com.zenreno.smart.refactor.data.models.RRHome
import com.zenreno.smart.refactor.data.models.SceneEntity
import com.zenreno.smart.refactor.data.models.SceneOrderEntity
import com.zenreno.smart.refactor.data.models.SceneTypeConverter
import com.zenreno.smart.refactor.data.repo.devices.DeviceDao
import com.zenreno.smart.refactor.data.repo.home.HomeDao
import com.zenreno.smart.refactor.data.repo.marketing.MarketingCountDao
import com.zenreno.smart.refactor.data.repo.product.ProductDao
import com.zenreno.smart.refactor.data.repo.scene.SceneDao

/**
 * 应用数据库
 */
@Database(
    entities = [
        RRHome::class,
        RRDeviceBeanV2::class,
        DeviceSortEntity::class,
        ProductEntity::class,
        CategoryEntity::class,
        SceneEntity::class,
        SceneOrderEntity::class,
        IotProductEntity::class,
        MarketingCountEntity::class,
        InboxMessageEntity::class,
        InboxUnreadDetailEntity::class,
        ActivityLatestEntity::class,
        ActivityCombineEntity::class
    ],
    version = 8,
    exportSchema = true
)
/**
 * Converters declared at database level apply to every entity and DAO of this database, so a
 * column type handled by any of them can be used in all tables.
 */
@TypeConverters(DeviceTypeConverter::class, SceneTypeConverter::class, ProductTypeConverter::class, IotProductTypeConverter::class, ActivityTypeConverter::class, EncryptedMmkvStorage::class)
abstract class RRAppDatabase : RoomDatabase() {
    /**
     * Each accessor returns one cached DAO per database object, built lazily in
     * RRAppDatabase_Impl.
     */
    abstract fun homeDao(): HomeDao
    abstract fun deviceDao(): DeviceDao
    abstract fun sceneDao(): SceneDao
    abstract fun productDao(): ProductDao
    abstract fun marketingCountDao(): MarketingCountDao
}
