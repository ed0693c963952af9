package com.zenreno.smart.react.mapv2.view

import android.util.SparseArray
import app.lanvira.OrbitCamera
import app.map.MapState
import com.badlogic.gdx.ApplicationListener
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Color
import com.zenreno.smart.react.mapv2.model.data.MapMode
import com.zenreno.smart.react.mapv2.model.gdxmodel.IModelRender

/**
 * The 3D map's scene on the render thread: it hands render actions to [renderer], keeps the
 * renders and overlay actors the renderer last published, and owns the camera ([renderState]).
 * Stand-in for the drawing: without a GL context here a frame only turns the billboards to the
 * camera; nothing is drawn.
 */
class MapRenderer(initialState: MapState) : ApplicationListener {
    @JvmField val renderer: MapModelRenderer = MapModelRenderer(MapFunction(this, 1))
    @JvmField var renderState: MapOverlay? = null
    @JvmField var renders: List<*> = emptyList<Any>()
    @JvmField var actors: List<*> = emptyList<Any>()

    /** What overlay actors report their taps to. */
    @JvmField var listener: Any? = null
    @JvmField var clearColor: Color = initialState.backgroundColor
    @JvmField var mapMode: MapMode = initialState.mapMode
    @JvmField var darkMode: Boolean = initialState.darkMode
    @JvmField var frames: Int = 0

    /** The latest action of each kind the renderer has no builder for, kept by kind id. */
    @JvmField val otherActions = SparseArray<RenderAction>()

    fun renderAction(action: RenderAction) {
        when (action) {
            is RenderDirtyAction -> renderer.renderDirtyModels(action)
            is RenderRoomOutlinesAction -> renderer.renderRoomOutlines(action)
            is RenderHighLightBubbleAction -> renderer.renderHighLightBubble(action)
            is RenderPatrolAction -> renderer.renderPatrolPoints(action)
            is RenderObstaclesAction -> renderer.renderObstacles(action)
            is RenderPetPatrolAction -> renderer.renderPetPatrol(action)
            is RoomTagsAction -> renderer.renderRoomTags(action)
            is PointCloudAction -> renderer.renderPointCloud(action)
            else -> synchronized(otherActions) {
                otherActions.get(action.type.id)?.takeIf { it !== action }?.dispose()
                otherActions.put(action.type.id, action)
            }
        }
    }

    fun updateMapMode(mode: MapMode) {
        mapMode = mode
    }

    fun setDarkMode(dark: Boolean) {
        darkMode = dark
        renderState?.setDarkMode(dark)
    }

    override fun create() {
        val camera = OrbitCamera(Gdx.graphics.width.toFloat(), Gdx.graphics.height.toFloat())
        renderState = MapOverlay(camera, darkMode)
    }

    override fun resize(width: Int, height: Int) {
        val camera = renderState?.camera ?: return
        camera.viewportWidth = width.toFloat()
        camera.viewportHeight = height.toFloat()
        camera.update()
    }

    override fun render() {
        frames++
        val camera = renderState?.camera as? OrbitCamera ?: return
        for (render in renders) {
            (render as? IModelRender)?.setMaterial(camera)
        }
    }

    override fun pause() {
    }

    override fun resume() {
    }

    override fun dispose() {
        for (render in renders) {
            (render as? IModelRender)?.dispose()
        }
        renders = emptyList<Any>()
        actors = emptyList<Any>()
        synchronized(otherActions) {
            for (i in 0 until otherActions.size()) otherActions.valueAt(i).dispose()
            otherActions.clear()
        }
        renderState = null
    }
}
