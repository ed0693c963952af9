/*
 * Rebuilds the 3D map from a new MapData2 snapshot, skipping the map entirely when both its width
 * and height are zero. It first dispatches any clear action computed from the new data, the old
 * data and the current state. It then runs the cost steps and per-furniture parsing as async jobs
 * in the caller's scope, all sharing the view's action queue. Only after awaitAll returns does it
 * store the new data, and store the current state as the previous one, so the next call compares
 * against this map.
 */
package com.zenreno.smart.react.mapv2.view

import com.zenreno.smart.react.mapv2.model.data.MapData2
import com.zenreno.smart.react.mapv2.model.data.furnitureArr
import com.zenreno.smart.react.mapv2.model.data.mapHeight
import com.zenreno.smart.react.mapv2.model.data.mapWidth
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import logging.AppLog

internal class ParseMapDataInternalCoroutine(
    private val mapData: MapData2,
    private val view: MapView3D
) {
    suspend fun run(scope: CoroutineScope) {
        // Both dimensions must be zero to skip, so a map 0 wide and 5 high still renders.
        if (mapData.mapWidth == 0f && mapData.mapHeight == 0f) {
            AppLog.w(view.logTag, "parseMapDataInternal map data is ILLEGAL, skip all rendering")
            return
        }
        // These values are read once before any job starts, so every step works from the same old
        // data, state and selection.
        val newData = mapData
        val oldData = view.mapData
        val cur = view.mapState
        val prev = view.previousMapState
        // The selection is copied with toList, so later changes to the view's set do not reach
        // step 2.
        val selectedBlockIds = view.selectedBlockIds.toList()
        val lastSelection = view.lastSelection
        val dt1 = TimeSource.Monotonic.markNow()
        val queue = view.actionQueue

        // 先立即派发由新旧数据直接得出的动作，再并行解析其余部分
        queue.createClearAction(newData, oldData, cur)?.let { view.dispatchAction(it) }

        // 创建所有渲染任务的列表
        val jobs = mutableListOf<Deferred<*>>()

        jobs.add(scope.async { costStep1(queue, newData, oldData, cur, prev, view) })

        jobs.add(scope.async { costStep2(queue, newData, oldData, prev, cur, view, selectedBlockIds, lastSelection) })

        jobs.add(scope.async { costStep3(queue, newData, oldData, prev, cur, view) })

        jobs.add(scope.async { costStep4(queue, newData, oldData, cur, prev, view) })

        jobs.add(scope.async { costStep5(queue, newData, oldData, cur, prev, view) })

        jobs.add(scope.async { costStep6(queue, newData, oldData, cur, prev, view) })

        jobs.add(scope.async { costStep7(queue, newData, oldData, cur, prev, view) })

        jobs.add(scope.async { costStep8(queue, newData, oldData, prev, cur, view) })

        // Furniture parsing gets this lambda so its actions go through the view's normal dispatch.
        val mapClick = { action: RenderAction -> view.dispatchAction(action) }
        val oldFurnitureArr = oldData.furnitureArr
        val newFurnitureArr = newData.furnitureArr
        AppLog.i("3DMap", "parse furniture old[${oldFurnitureArr.size}] new[${newFurnitureArr.size}]")
        // 家具列表未变化时不重新解析
        if (!(oldFurnitureArr.size == newFurnitureArr.size && oldFurnitureArr == newFurnitureArr)) {
            // Furniture is parsed again only when the list changed; an empty new list launches no
            // jobs.
            newFurnitureArr.forEach { furniture ->
                jobs.add(scope.async { parseFurniture(furniture, mapClick, newFurnitureArr) })
            }
        }

        jobs.add(scope.async { costStep10(queue, newData, oldData, view) })

        jobs.add(scope.async { costStep11(queue, newData, oldData, view) })

        jobs.add(scope.async { costStep12(queue, newData, oldData, view) })

        jobs.add(scope.async { costStep13(queue, newData, oldData, cur, prev, view) })

        jobs.add(scope.async { costStep14(queue, newData, oldData, cur, prev, view) })

        jobs.add(scope.async { costStep15(queue, newData, oldData, cur, prev, view) })

        jobs.add(scope.async { costStep16(queue, newData, oldData, cur, prev, view) })

        jobs.add(scope.async { costStep17(queue, newData, oldData, cur, prev, view) })

        // If any job fails, awaitAll throws, so the view keeps its old data and previous state.
        jobs.awaitAll()

        view.mapData = newData
        // The state captured at the start becomes prev for the next call.
        view.previousMapState = cur
        dt1.elapsedNow()
    }
}
