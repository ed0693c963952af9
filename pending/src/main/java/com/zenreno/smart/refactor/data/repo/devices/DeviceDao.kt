package com.zenreno.smart.refactor.data.repo.devices

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.zenreno.smart.refactor.data.models.DeviceSortType
import com.zenreno.smart.refactor.data.models.RRDeviceBeanV2
import kotlinx.coroutines.flow.Flow

@Dao
interface DeviceDao {
    /**
     * 监听当前用户所有设备
     */
    @Query("""
        SELECT * FROM rr_devices 
        WHERE userId = :userId AND isFlag = 0
        ORDER BY roomId ASC, CASE WHEN userSortSn IS NULL THEN 1 ELSE 0 END ASC, userSortSn ASC
    """)
    /**
     * Rows with isFlag set are hidden. SQLite puts NULL first in ascending order, so the CASE
     * moves unsorted devices last within each room. For example, sort numbers 2, null, 1 come out
     * as 1, 2, null.
     */
    fun observeDevices(userId: Long): Flow<List<RRDeviceBeanV2>>

    /**
     * 根据 DID 获取指定设备
     */
    @Query("SELECT * FROM rr_devices WHERE userId = :userId AND did = :did LIMIT 1")
    suspend fun getDevice(userId: Long, did: String): RRDeviceBeanV2?

    @Query("SELECT * FROM rr_devices WHERE userId = :userId")
    fun observeAllDevices(userId: Long): Flow<List<RRDeviceBeanV2>>

    /**
     * REPLACE deletes the conflicting row and inserts the given bean, so every column is
     * overwritten by the passed values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertDevices(devices: Array<RRDeviceBeanV2>)

    @Query("UPDATE rr_devices SET name = :alias WHERE userId = :userId AND did = :did")
    suspend fun updateDeviceAlias(userId: Long, did: String, alias: String)

    @Query("UPDATE rr_devices SET isFlag = :flag WHERE userId = :userId AND did = :did")
    suspend fun updateDeviceFlag(userId: Long, did: String, flag: Boolean)

    /**
     * 分别更新每个设备的 userSortSn
     */
    @Update(entity = RRDeviceBeanV2::class)
    suspend fun updateSortOrders(updates: List<DeviceSortUpdate>)

    @Query("UPDATE rr_devices SET userSortSn = null WHERE userId = :userId")
    suspend fun clearDeviceOrder(userId: Long)

    @Query("UPDATE rr_devices SET userSortSn = null WHERE userId = :userId AND sortType = :sortType")
    suspend fun clearDeviceOrderByType(userId: Long, sortType: DeviceSortType)

    @Query("UPDATE rr_devices SET userSortSn = null WHERE userId = :userId AND did IN (:dids)")
    suspend fun clearSortSnByDids(userId: Long, dids: List<String>)

    @Query("DELETE FROM rr_devices WHERE userId = :userId")
    suspend fun clearDevices(userId: Long)

    /**
     * Both steps run in one transaction, so observers never see the empty table in between.
     * Devices missing from the new array are removed.
     */
    @Transaction
    suspend fun refreshDevices(userId: Long, devices: Array<RRDeviceBeanV2>) {
        clearDevices(userId)
        upsertDevices(devices)
    }

    @Transaction
    suspend fun refreshOrder(userId: Long, sortType: DeviceSortType, updates: List<DeviceSortUpdate>) {
        clearDeviceOrderByType(userId, sortType)
        updateSortOrders(updates)
    }

    @Query("DELETE FROM rr_devices WHERE userId = :userId AND did = :did")
    suspend fun deleteDevice(userId: Long,did: String)

    /**
     * 更新设备的状态
     */
    @Transaction
    suspend fun updateDeviceStatus(userId: Long, did: String, patch: Map<String, Any?>) {
        val deviceStatusMap: RRDeviceBeanV2? = getDevice(userId, did)
        deviceStatusMap?.let { bean ->
            val newMap = bean.deviceStatusMap.toMutableMap()
            // Patch keys override existing ones. Null values are stored as null entries, not
            // removed. If the device is missing, nothing is written.
            newMap.putAll(patch)

            // 更新整个 entity
            upsertDevices(arrayOf(bean.copy(deviceStatusMap = newMap)))
        }
    }
}
