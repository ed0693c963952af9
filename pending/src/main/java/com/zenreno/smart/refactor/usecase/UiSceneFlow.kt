/*
 * Groups a home's scene records by device duid, passing the scene order records through to the
 * grouping step. The scene stream calls it each time scenes or their order change.
 */
package com.zenreno.smart.refactor.usecase

import com.zenreno.sdk.bean.Scene
import com.zenreno.smart.refactor.data.models.SceneEntity
import com.zenreno.smart.refactor.data.models.SceneOrderEntity
import logging.Logger2

internal fun DevicesUseCase.uiSceneFlow(
    sceneEntities: List<SceneEntity>,
    sceneOrders: List<SceneOrderEntity>
): Map<String, List<Scene>> {
    Logger2.log("DevicesUseCase", "uiSceneFlow changed")
    return groupScenesByDuid(sceneEntities, sceneOrders)
}
