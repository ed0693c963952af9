/*
 * Implements SceneDao on a Room database. Writes go through performSuspending as write calls
 * inside a transaction, single reads as read-only calls, and observers come from createFlow, which
 * runs the query again when a named table changes. Each call passes a callback object that carries
 * its arguments, and some also get this instance so they can use the insert adapters or the type
 * converter. The two refresh methods run the interface's default body inside one transaction.
 */
package com.zenreno.smart.refactor.data.repo.scene

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import kotlinx.coroutines.flow.Flow
import com.zenreno.smart.refactor.data.models.SceneEntity
import com.zenreno.smart.refactor.data.models.SceneOrderEntity
import com.zenreno.smart.refactor.data.models.SceneTypeConverter
import com.zenreno.smart.refactor.data.repo.devices.DaoInsertAdapter
import com.zenreno.smart.refactor.data.repo.devices.DeviceDbCallback
import com.zenreno.smart.refactor.data.repo.devices.DeviceInsertAdapter
import com.zenreno.smart.refactor.data.repo.devices.DeviceOrderSceneCallback
import com.zenreno.smart.refactor.data.repo.devices.DeviceStatementRunner

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class SceneDaoImpl(
  __db: RoomDatabase,
) : SceneDao {
  @JvmField
  public val __typeConverter: SceneTypeConverter = SceneTypeConverter()

  @JvmField
  public val __db: RoomDatabase

  @JvmField
  public val __insertAdapter: DeviceInsertAdapter

  @JvmField
  public val __insertAdapter_1: DaoInsertAdapter

  init {
    this.__db = __db
    // Both adapters get this instance while it is still being built, so __db is assigned first.
    this.__insertAdapter = DeviceInsertAdapter(this, 4)
    this.__insertAdapter_1 = DaoInsertAdapter(this, 1)
  }

  public override suspend fun insertScenes(scenes: List<SceneEntity>): Unit {
    // Passing true for inTransaction makes the whole list insert commit or roll back as one unit.
    performSuspending(__db, false, true, SceneInsertAction(this@SceneDaoImpl, scenes, 0))
  }

  public override suspend fun updateSceneName(sceneId: Long, title: String): Unit {
    performSuspending(__db, false, true, DeviceDbCallback(sceneId, title, this@SceneDaoImpl, 2))
  }

  public override suspend fun deleteScenes(sceneIds: Long): Unit {
    performSuspending(__db, false, true, DeviceStatementRunner(sceneIds, 7))
  }

  public override suspend fun refreshScene(homeId: Long, scenes: ArrayList<SceneEntity>): Unit {
    // The inherited default body runs inside one transaction, so all of its steps commit together
    // or not at all.
    performInTransactionSuspending(__db) {
      super@SceneDaoImpl.refreshScene(homeId, scenes)
    }
  }

  public override suspend fun refreshSceneOrder(homeId: Long, orders: ArrayList<SceneOrderEntity>): Unit {
    performInTransactionSuspending(__db) {
      super@SceneDaoImpl.refreshSceneOrder(homeId, orders)
    }
  }

  public override fun observeScenes(homeId: Long): Flow<List<SceneEntity>> {
    // The flow emits again whenever rr_scene changes. The unchecked cast relies on the callback
    // returning a list of scenes.
    return createFlow(__db, false, arrayOf("rr_scene"), DeviceStatementRunner(homeId, 10)) as Flow<List<SceneEntity>>
  }

  public override suspend fun getScenesByHomeId(homeId: Long): List<SceneEntity> {
    // The read-only flag is true and the transaction flag is false, because a single read needs no
    // transaction.
    return performSuspending(__db, true, false, DeviceStatementRunner(homeId, 9)) as List<SceneEntity>
  }

  public override fun observeSceneOrders(sceneId: Long): Flow<List<SceneOrderEntity>> {
    // A new list is emitted only when rr_scene_device_relation changes.
    return createFlow(__db, false, arrayOf("rr_scene_device_relation"), DeviceOrderSceneCallback(sceneId, this@SceneDaoImpl)) as Flow<List<SceneOrderEntity>>
  }

  public override suspend fun insertSceneOrders(orderRelations: List<SceneOrderEntity>): Unit {
    performSuspending(__db, false, true, SceneInsertAction(this@SceneDaoImpl, orderRelations, 1))
  }

  public override suspend fun deleteSceneOrders(sceneIds: Long): Unit {
    performSuspending(__db, false, true, DeviceStatementRunner(sceneIds, 8))
  }
}
