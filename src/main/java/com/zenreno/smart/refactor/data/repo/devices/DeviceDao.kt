/*
 * Room data access for two cached tables: rr_device holds device beans filtered by home and duid,
 * and rr_device_order holds sort rows filtered by home and sort type. The observe methods return
 * Flows that Room re-emits on table changes, and the others suspend. The @Transaction methods
 * chain the simple queries below into one unit, either clearing then inserting or reading then
 * rewriting.
 */
package com.zenreno.smart.refactor.data.repo.devices

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zenreno.smart.refactor.data.models.DeviceSortEntity
import com.zenreno.smart.refactor.data.models.DeviceSortType
import com.zenreno.smart.refactor.data.models.RRDeviceBeanV2
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.JsonElement

@Dao
interface DeviceDao {
    /**
     * 监听当前用户所有设备
     */
    @Query("select * from rr_device_order where homeId=:rrHomeId")
    /**
     * The device order rows of one home, in no set order.
     */
    fun observeDevices(rrHomeId: Long): Flow<List<DeviceSortEntity>>

    /**
     * 根据 DID 获取指定设备
     */
    @Query("select * from rr_device where rrHomeId=:rrHomeId and duid=:did")
    suspend fun getDevice(rrHomeId: Long, did: String): RRDeviceBeanV2?

    @Query("select * from rr_device where rrHomeId=:rrHomeId and duid in (:dids)")
    suspend fun getDevices(rrHomeId: Long, dids: List<String>): List<RRDeviceBeanV2>

    /**
     * This is not suspend: the Flow re-emits the whole device list of the home whenever rr_device
     * changes.
     */
    @Query("select * from rr_device where rrHomeId=:rrHomeId")
    fun observeAllDevices(rrHomeId: Long): Flow<List<RRDeviceBeanV2>>

    /**
     * REPLACE removes any row that conflicts on its key and inserts the new bean, so every column
     * comes from the given item.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertDevices(vararg items: RRDeviceBeanV2)

    @Query("update rr_device set name=:alias where rrHomeId=:rrHomeId and duid=:did")
    suspend fun updateDeviceAlias(rrHomeId: Long, did: String, alias: String)

    /**
     * Unlike updateDeviceAlias, this has no home filter, so every row with this duid is renamed.
     */
    @Query("update rr_device set name=:name where duid=:duid")
    suspend fun updateDeviceName(duid: String, name: String)

    @Query("update rr_device set online=:isOnline where rrHomeId=:rrHomeId and duid=:did")
    suspend fun updateDeviceFlag(rrHomeId: Long, did: String, isOnline: Boolean)

    /**
     * 分别更新每个设备的 userSortSn
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateSortOrders(items: List<DeviceSortEntity>)

    @Query("delete from rr_device_order where homeId=:rrHomeId and type=:type")
    suspend fun clearDeviceOrder(rrHomeId: Long, type: DeviceSortType)

    @Query("delete from rr_device where rrHomeId=:rrHomeId")
    suspend fun clearDevices(rrHomeId: Long)

    @Transaction
    suspend fun refreshDevices(rrHomeId: Long, entities: Array<RRDeviceBeanV2>) {
        // Clearing first drops devices that are missing from entities. The transaction keeps
        // readers from seeing the emptied table in between.
        clearDevices(rrHomeId)
        upsertDevices(*entities)
    }

    @Transaction
    suspend fun refreshOrder(homeId: Long, sortType: DeviceSortType, list: List<DeviceSortEntity>) {
        // Only rows of this sort type are cleared, so the other sort types of the home survive the
        // refresh.
        clearDeviceOrder(homeId, sortType)
        updateSortOrders(list)
    }

    // Deletes the cached devices of the home and returns the number of rows removed.
    @Query("delete from rr_device where rrHomeId=:rrHomeId")
    suspend fun deleteDevice(rrHomeId: Long): Int

    @Query("delete from rr_device where rrHomeId=:homeId and duid=:deviceId")
    suspend fun deleteDeviceByDid(homeId: Long, deviceId: String)

    /**
     * 更新设备的状态
     */
    @Transaction
    suspend fun updateDeviceStatus(rrHomeId: Long, did: String, patch: Map<Int, JsonElement>) {
        // When no device matches, nothing is written, so a patch for an unknown did is dropped.
        val deviceStatusMap: RRDeviceBeanV2? = getDevice(rrHomeId, did)
        deviceStatusMap?.let { bean ->
            val newMap = bean.deviceStatusMap.toMutableMap()
            // Patch keys overwrite and the other keys stay: {1: a, 2: b} with patch {2: c, 3: d}
            // becomes {1: a, 2: c, 3: d}. No key is ever removed.
            newMap.putAll(patch)

            // 更新整个 entity
            upsertDevices(bean.copy(deviceStatusMap = newMap))
        }
    }
}
