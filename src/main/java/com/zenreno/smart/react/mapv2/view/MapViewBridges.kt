package com.zenreno.smart.react.mapv2.view

import app.map.MapState
import com.zenreno.smart.react.mapv2.model.data.MapMode
import com.zenreno.smart.react.mapv2.model.data.SelectRoomBubble

/** The map state for a mode and theme, callable with named arguments from Kotlin. */
fun MapState(mapMode: MapMode, darkMode: Boolean): MapState = app.map.MapState(mapMode, darkMode)

/**
 * A highlight change that selects [write] and/or deselects [deWrite]: the "add" and "remove"
 * sides of [RenderHighLightBubbleAction].
 */
fun RenderHighLightBubbleAction(
    write: SelectRoomBubble? = null,
    deWrite: SelectRoomBubble? = null,
): RenderHighLightBubbleAction =
    com.zenreno.smart.react.mapv2.view.RenderHighLightBubbleAction(add = write, remove = deWrite)

/** The patrol kind, readable as a value where Kotlin code names the Java class. */
val PatrolType: app.map.model.PatrolType get() = app.map.model.PatrolType.INSTANCE

/** The selected blocks' contour images with the four map corners, callable with named arguments. */
fun MeshListVectorsAction(
    list: List<ByteArray>,
    first: com.badlogic.gdx.math.Vector3,
    second: com.badlogic.gdx.math.Vector3,
    third: com.badlogic.gdx.math.Vector3,
    fourth: com.badlogic.gdx.math.Vector3,
): MeshListVectorsAction = MeshListVectorsAction(java.util.ArrayList(list), first, second, third, fourth)

/** The map's background images, callable with named arguments. */
fun SingleListAction(list: List<ByteArray>): SingleListAction = SingleListAction(java.util.ArrayList<Any?>(list))

/** The app settings store, under the name the map view asks for. */
fun com.zenreno.smart.refactor.data.repo.AppSettingsEntryPoint.appSettingsRepository() = getAppSettings()

/** Whether the system theme is dark for this context. */
fun com.zenreno.smart.utils.AppUiUtils.isSystemDarkMode(context: android.content.Context): Boolean =
    isNightModeContext(context)
