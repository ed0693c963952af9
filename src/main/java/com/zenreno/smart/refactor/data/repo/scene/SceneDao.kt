/*
 * Room DAO for two per-home tables, scenes and their sort orders. Each table is refreshed by
 * deleting a home's rows and inserting a fresh list in one transaction. Reads come as one-shot
 * lists or as Flows that Room re-emits when the table changes, so a refresh reaches observers of
 * that home.
 */
package com.zenreno.smart.refactor.data.repo.scene

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import com.zenreno.smart.refactor.data.models.SceneEntity
import com.zenreno.smart.refactor.data.models.SceneOrderEntity

@Dao
interface SceneDao {

    /**
     * Rows whose key conflicts with an existing row are skipped, not replaced, so a duplicate key
     * in the list keeps its first copy.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertScenes(scenes: List<SceneEntity>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertSceneOrders(sceneOrders: List<SceneOrderEntity>)

    @Query("DELETE FROM scene_orders WHERE rrHomeId = :rrHomeId")
    suspend fun deleteSceneOrders(rrHomeId: Long)

    @Query("DELETE FROM scene_table WHERE rrHomeId = :rrHomeId")
    suspend fun deleteScenes(rrHomeId: Long)

    /**
     * The delete and insert commit together, so observers never see the home emptied between the
     * two steps.
     */
    @Transaction
    suspend fun refreshScene(rrHomeId: Long, sceneEntities: ArrayList<SceneEntity>) {
        deleteScenes(rrHomeId)
        insertScenes(sceneEntities)
    }

    @Transaction
    suspend fun refreshSceneOrder(rrHomeId: Long, sceneOrderEntities: ArrayList<SceneOrderEntity>) {
        deleteSceneOrders(rrHomeId)
        insertSceneOrders(sceneOrderEntities)
    }

    @Query("SELECT * FROM scene_orders WHERE rrHomeId = :rrHomeId ORDER BY sort ASC")
    fun observeSceneOrders(rrHomeId: Long): Flow<List<SceneOrderEntity>>

    @Query("SELECT * FROM scene_table WHERE rrHomeId = :rrHomeId")
    suspend fun getScenesByHomeId(rrHomeId: Long): List<SceneEntity>

    @Query("UPDATE scene_table SET name = :name WHERE id = :rrHomeId")
    suspend fun updateSceneName(rrHomeId: Long, name: String)

    @Query("SELECT * FROM scene_table WHERE rrHomeId = :rrHomeId ORDER BY timestamp DESC")
    fun observeScenes(rrHomeId: Long): Flow<List<SceneEntity>>
}
