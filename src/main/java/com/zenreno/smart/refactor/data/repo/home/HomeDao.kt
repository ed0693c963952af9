/*
 * Room data access for the rr_home table: one upsert that replaces on conflict, and lookups by id
 * or by uid. Each lookup comes as a one-shot suspend read or as a Flow, and both yield null when
 * no row matches.
 */
package com.zenreno.smart.refactor.data.repo.home

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zenreno.smart.refactor.data.models.RRHome
import kotlinx.coroutines.flow.Flow

@Dao
interface HomeDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertHome(home: RRHome)

    @Query("select * from rr_home where id = :id")
    suspend fun getHomeById(id: Long): RRHome?

    @Query("""
        select * from rr_home where id = :id
    """)
    fun observeHome(id: Long): Flow<RRHome?>

    @Query("select * from rr_home where uid = :uid")
    suspend fun getHomeByUid(uid: Long): RRHome?

    @Query("select * from rr_home where uid = :uid")
    fun observeHomeByUid(uid: Long): Flow<RRHome?>
}
