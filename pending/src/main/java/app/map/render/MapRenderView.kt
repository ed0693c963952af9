/*
 * Renders a floor map in 3D from the parsed map payload held in mapData. renderMap turns that
 * payload into several parts: a textured floor plane, an optional merged layer texture, per-block
 * overlay planes, and builder-made walls, barriers, zones and a path. Obstacles, furniture, the
 * dock and the robot are queued as placements for the asset manager to load. The per-frame OooO00o
 * rebuilds the map when mapDirty is set and turns finished placements into instances once loading
 * completes. It then refreshes edit-mode zone models and room labels and draws the floor, overlays
 * and models in separate passes, culling by bounding sphere. mode and darkMode decide which layers
 * and colours are built; create() prepares camera, environment, input and stage, and dispose()
 * frees builder-made models.
 */
package app.map.render

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.opengl.GLES20
import app.map.room.RoomSelectActor
import assets.ModelAssets
import attributes.BlendAttribute
import attributes.TextureMapAttribute
import attributes.TintAttribute
import builder.ShapeModelBuilder
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.OooOOO0_2
import com.badlogic.gdx.graphics.OooOOO_2
import com.badlogic.gdx.graphics.OooOo00_2
import com.badlogic.gdx.math.Quaternion
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.math.Vector3
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.utils.Array
import com.badlogic.gdx.utils.OooOO0_2
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.fasterxml.jackson.annotation.OooO0OO_2
import com.google.firebase.OooO0O0_2
import com.zenreno.smart.sdk.bean.DependencyFactory
import com.threed.jpct.o0OoOo0_2
import input.InputChain
import java.io.ByteArrayOutputStream
import java.nio.charset.Charset
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt
import lights.SceneLight
import scene.InstanceBatch
import scene.MaterialAttribute
import scene.SceneEnvironment
import scene.SceneModel
import scene.SurfaceMaterial

/**
 * create() must run before the first frame: it builds the environment, camera, asset manager and
 * stage that the frame method reads, and isVisible dereferences perspectiveCamera with !!, so
 * drawing models before create() throws.
 */
class MapRenderView(context: ThemedReactContext) : OooO0OO_2() {
    @JvmField
    var orbitCamera: OrbitCameraController? = null

    @JvmField
    var mapData: HashMap<String, Any?>? = null

    @JvmField
    var perspectiveCamera: OooOOO0_2? = null

    @JvmField
    var environment: SceneEnvironment? = null

    @JvmField
    var floorInstance: MapObject? = null

    @JvmField
    var overlayInstance: MapObject? = null

    @JvmField
    var stage: Stage? = null

    @JvmField
    var mapLoaded = false

    // Set once the GL context has been created in create().
    @JvmField
    var surfaceReady = false

    @JvmField
    var assetManager: ModelAssets? = null

    @JvmField
    var mapDirty = false

    @JvmField
    var modelsDirty = false

    @JvmField
    var rotationApplied: Boolean = false

    @JvmField
    var darkMode = false

    @JvmField
    var hasPendingState = false

    @JvmField
    var zoneCleanRect: ZoneRect? = null

    @JvmField
    var zoneCleanRectAlt: ZoneRect? = null

    @JvmField
    val reactContext: ThemedReactContext = context

    @JvmField
    var mode = "main"

    @JvmField
    val modelBatchLazy: Lazy<Any?> = lazy(DependencyFactory(16))

    @JvmField
    val modelBuilderLazy: Lazy<Any?> = lazy(DependencyFactory(17))

    @JvmField
    val visibleModels = Array<MapObject>()

    @JvmField
    val visibleModelsAlt = Array<MapObject>()

    @JvmField
    val overlayModels = Array<MapObject>()

    @JvmField
    val syncedModelData = Array<PrepareObjectModel>()

    @JvmField
    var backgroundColor = Color(1f, 1f, 1f, 1f)

    @JvmField
    val mapInfo: MapDataModel? = MapDataModel().apply {
        width = 0
        height = 0
        left = 0f
        top = 0f
        dataWidth = 0
        dataHeight = 0
        dataLeft = 0
        dataTop = 0
        offset = 0
        centerInfo = ArrayList()
        colors = ArrayList()
        originBase64 = "null"
    }

    @JvmField
    val eventEmitter: RCTEventEmitter? = context.getJSModule(RCTEventEmitter::class.java)

    @JvmField
    val blockIds = ArrayList<Int>()

    @JvmField
    val pendingCleanRects = ArrayList<ZoneRect>()

    @JvmField
    val cleanRectBuckets = ArrayList<ZoneModel>()

    @JvmField
    val lightAmbientLazy: Lazy<Any?> = lazy(DependencyFactory(18))

    @JvmField
    val lightSourcesLazy: Lazy<Any?> = lazy(DependencyFactory(19))

    @JvmField
    val darkAmbientLazy: Lazy<Any?> = lazy(DependencyFactory(20))

    @JvmField
    val darkSourcesLazy: Lazy<Any?> = lazy(DependencyFactory(21))

    @JvmField
    val scratchPosition = Vector3()

    @JvmField
    val touchListener = MapTouchListener(this)

    /**
     * Draws one frame. The steps run in a fixed order: the map is rebuilt first so fresh models
     * are drawn, asset placements are synced next, and edit-mode zone models and labels are
     * refreshed. Only after that is the screen cleared and drawn.
     */
    override fun OooO00o() {
        com.th3rdwave.safeareacontext.OooOOO0_2.OooO0o0(backgroundColor)
        // renderMap runs inside the frame, before any drawing, once the surface exists and new
        // data has been flagged.
        if (surfaceReady && mapDirty) {
            renderMap()
        }
        val assets = assetManager
        // Placements become instances only when assets.update() returns true and renderMap flagged
        // new placements; otherwise visibleModelsAlt keeps last frame's instances.
        if (assets != null && assets.update() && modelsDirty) {
            val models = visibleModelsAlt
            if (mapData != null) {
                // visibleModelsAlt is rebuilt from scratch; the old instances are dropped without
                // disposing their models.
                models.clear()
                for (placement in syncedModelData) {
                    if (placement != null) {
                        val size = placement.size
                        val rotation = placement.rotation
                        val attributes = placement.attributes
                        val name = placement.name
                        // A placement whose model is not loaded yet is skipped. Because
                        // modelsDirty is cleared below regardless, that placement stays missing
                        // until renderMap queues placements again.
                        if (assetManager!!.isLoaded("models/$name.obj")) {
                            val model = assetManager!!.get(SceneModel::class.java, "models/$name.obj") as SceneModel
                            // Extra attributes, such as the robot's grey tint, are set on material
                            // 0 of the model fetched from assetManager before the instance is
                            // made.
                            if (attributes.size != 0) {
                                for (attribute in attributes) {
                                    (model.materials.get(0) as SurfaceMaterial).set(attribute)
                                }
                            }
                            val instance = MapObject(model)
                            instance.transform.setToTranslation(placement.position)
                            // Placement rotations carry the y axis in x, y, z and an angle in
                            // degrees in w, all passed straight to transform.rotate. A default
                            // Quaternion() is identity, so those placements are not rotated.
                            if (!rotation.isIdentity) {
                                instance.transform.rotate(rotation.x, rotation.y, rotation.z, rotation.w)
                            }
                            // A zero size keeps the model's own size. Otherwise x and z are scaled
                            // to fit: a furniture width of 120 on a model 60 wide gives scale 2,
                            // while the height scale stays 1.
                            if (!size.isZero) {
                                val transform = instance.transform
                                val dimensions = instance.dimensions
                                transform.scale(size.x / dimensions.x, 1f, size.y / dimensions.z)
                            }
                            models.add(instance)
                        }
                    }
                }
                modelsDirty = false
                o0OoOo0_2.OooO0O0(2, "@@@@@@@@syncModels$models")
            }
        }
        // Zone models are recreated each frame from the shared rectangle list, disposing the
        // previous frame's models first.
        if (mode == "zoneCleanEdit") {
            for (zone in cleanRectBuckets) {
                for (instance in zone.instances) {
                    instance.model?.dispose()
                }
            }
            cleanRectBuckets.clear()
            // The list is read under this object's lock, so writers that also lock the view cannot
            // change it mid-loop.
            synchronized(this) {
                for (rect in pendingCleanRects) {
                    if (!rect.removed) {
                        cleanRectBuckets.add(ZoneModel(rect))
                    }
                }
            }
        }
        // Label actors are released every frame and the two stage calls run; in blockCleanEdit
        // mode the labels are then re-created from blockIds below.
        val currentStage = stage
        if (currentStage != null) {
            val children = currentStage.o00Oo0.OooOOo0
            if (children != null) {
                for (actor in children) {
                    if (actor is RoomSelectActor) {
                        actor.release()
                    }
                }
            }
            currentStage.Oooo0O0()
            currentStage.o00Oo0.OooO0oo()
        }
        if (mode == "blockCleanEdit") {
            synchronized(this) {
                for (blockId in blockIds) {
                    // centerInfo is indexed by the block id; a missing entry makes the !! throw. x
                    // and y use integer division by count, so x 305 with count 10 gives cell 30,
                    // and a count of 0 throws ArithmeticException.
                    val center = (mapInfo?.centerInfo?.get(blockId) as HashMap<*, *>?)!!
                    val x = (center["x"] as Number).toInt()
                    val y = (center["y"] as Number).toInt()
                    val count = (center["count"] as Number).toInt()
                    val cellX = x / count
                    val cellY = y / count
                    // Cells become world coordinates by adding left to x and negating y into z
                    // minus top: cell (30, 40) with left 10.5 and top 20.5 gives (40.5, 0, -60.5).
                    val position = Vector3(
                        cellX.toFloat() + mapInfo?.left!!,
                        0f,
                        (-cellY).toFloat() - mapInfo?.top!!
                    )
                    // The position goes through the camera call, and afterwards its x and y place
                    // the actor, offset by -75 in x and -20 in y.
                    perspectiveCamera?.OooO0OO(position)
                    // The default colour is kept when mapInfo has no colour list or the list is
                    // empty; with a non-empty list, the entry at blockId is required.
                    var color = DEFAULT_ICON_COLOR
                    val info = mapInfo
                    if (info?.colors != null) {
                        val colorCount = info?.colors?.size
                        if (colorCount!! > 0) {
                            val blockColor = mapInfo?.colors?.get(blockId) as String?
                            color = blockColor!!
                        }
                    }
                    val actor = RoomSelectActor(color)
                    val actorX = position.x - 75f
                    val actorY = position.y - 20f
                    if (actor.x != actorX || actor.y != actorY) {
                        actor.x = actorX
                        actor.y = actorY
                    }
                    val labelStage = stage
                    if (labelStage != null) {
                        labelStage.o00Oo0.OooOo00(actor)
                    }
                }
            }
        }
        // The viewport is reset to the full window size every frame before colour and depth are
        // cleared.
        GLES20.glViewport(0, 0, OooO0O0_2.OooO0OO.width, OooO0O0_2.OooO0OO.height)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)

        // Floor, layer and block overlays use decreasing polygon offsets so they stack without z-fighting.
        val floor = floorInstance
        if (floor != null) {
            modelBatch().begin(perspectiveCamera)
            GLES20.glEnable(GLES20.GL_POLYGON_OFFSET_FILL)
            GLES20.glPolygonOffset(20f, 1f)
            modelBatch().render(floor, environment)
            GLES20.glDisable(GLES20.GL_POLYGON_OFFSET_FILL)
            modelBatch().end()
        }
        val overlay = overlayInstance
        if (overlay != null) {
            modelBatch().begin(perspectiveCamera)
            GLES20.glEnable(GLES20.GL_POLYGON_OFFSET_FILL)
            GLES20.glPolygonOffset(10f, 1f)
            modelBatch().render(overlay, environment)
            GLES20.glDisable(GLES20.GL_POLYGON_OFFSET_FILL)
            modelBatch().end()
        }
        if (overlayModels.count() > 0) {
            modelBatch().begin(perspectiveCamera)
            GLES20.glEnable(GLES20.GL_POLYGON_OFFSET_FILL)
            GLES20.glPolygonOffset(5f, 1f)
            for (instance in overlayModels) {
                modelBatch().render(instance, environment)
            }
            GLES20.glDisable(GLES20.GL_POLYGON_OFFSET_FILL)
            modelBatch().end()
        }

        // Models are drawn last, in one batch with no polygon offset. Builder-made and asset
        // instances are culled against the camera, but zone edit models are not.
        this.modelBatch().begin(this.perspectiveCamera)
        for (instance in visibleModels) {
            if (isVisible(perspectiveCamera!!, instance)) {
                modelBatch().render(instance, environment)
            }
        }
        for (instance in visibleModelsAlt) {
            if (isVisible(perspectiveCamera!!, instance)) {
                modelBatch().render(instance, environment)
            }
        }
        if (mode == "zoneCleanEdit") {
            for (zone in cleanRectBuckets) {
                for (instance in zone.instances) {
                    modelBatch().render(instance, environment)
                }
            }
        }
        this.modelBatch().end()
        stage?.Oooo0o0()
    }

    /**
     * Casts the lazily created batch; the first call creates it, including a first call from
     * dispose().
     */
    fun modelBatch(): InstanceBatch {
        return modelBatchLazy.value as InstanceBatch
    }

    // Builds a translucent box of the given depth along the segment (x1, y1) -> (x2, y2).
    fun createSegmentInstance(points: FloatArray, depth: Float, color: Color): MapObject {
        val startX = points[0]
        val startY = points[1]
        val endX = points[2]
        val endY = points[3]
        // For the segment (0, 0) to (6, 8): centre (3, 4), length sqrt(36 + 64) + 1 = 11, and
        // angle atan2(8, 6), about 0.927 rad, applied as about 53.13 degrees about y. The extra 1
        // extends the box half a unit past each end.
        val dx = startX - endX
        val halfDx = abs(dx) / 2f
        val centerX = min(startX, endX) + halfDx
        val dy = startY - endY
        val halfDy = abs(dy) / 2f
        val centerY = min(startY, endY) + halfDy
        val length = sqrt(dy * dy + dx * dx) + 1f
        val angle = atan2(endY - startY, endX - startX)
        val material = SurfaceMaterial(TintAttribute.createDiffuse(color))
        material.set(BlendAttribute(true, 770, 771, 1f))
        // The box is 10 high and centred at y 5.1, so its base sits 0.1 above the floor plane at y
        // 0; map y becomes negative z.
        val model = modelBuilder().createBox(length, 10f, depth, material)
        val instance = MapObject(model)
        val transform = instance.transform
        transform.setToTranslation(centerX, 5.1f, -centerY)
        transform.rotate(0f, 1f, 0f, (angle * 180 / 3.141592653589793).toFloat())
        return instance
    }

    /**
     * Casts the lazily created shared builder used for every box, rectangle and the path model.
     */
    fun modelBuilder(): ShapeModelBuilder {
        return modelBuilderLazy.value as ShapeModelBuilder
    }

    /**
     * Sphere test against the camera's six planes. The sphere is centred at the instance
     * translation plus its center offset and uses its radius, and it is rejected as soon as it
     * lies wholly on the negative side of one plane. With radius 5 and d 0, a distance of -6 culls
     * the instance while -4 keeps it.
     */
    fun isVisible(camera: OooOOO0_2, instance: MapObject): Boolean {
        instance.transform.getTranslation(scratchPosition)
        scratchPosition.add(instance.center)
        val planes = camera.OooOO0o.OooO00o
        val radius = instance.radius

        for (i in 0 until 6) {
            val plane = planes[i]
            val distance = plane.normal.dot(scratchPosition)
            if (distance < -radius - plane.d) return false
        }
        return true
    }

    // Joins the midpoints of the edges p0-p1 and p2-p3 of a four-point area.
    fun createBarrierInstance(values: ArrayList<*>, color: Color): MapObject {
        val x0 = (values[0] as Number).toFloat()
        val y0 = (values[1] as Number).toFloat()
        val x1 = (values[2] as Number).toFloat()
        val y1 = (values[3] as Number).toFloat()
        val x2 = (values[4] as Number).toFloat()
        val y2 = (values[5] as Number).toFloat()
        val x3 = (values[6] as Number).toFloat()
        val y3 = (values[7] as Number).toFloat()
        // Depth is the p0-p1 edge length plus 1, so the box spans the area across the joining
        // line. For (0,0), (0,10), (20,10), (20,0) the segment runs from (0,5) to (20,5), giving a
        // box 21 long and 11 deep. values must hold at least eight numbers.
        val dx = x0 - x1
        val halfDx = abs(dx) / 2f
        val startX = min(x0, x1) + halfDx
        val dy = y0 - y1
        val halfDy = abs(dy) / 2f
        val startY = min(y0, y1) + halfDy
        val halfOppositeDx = abs(x2 - x3) / 2f
        val endX = min(x2, x3) + halfOppositeDx
        val halfOppositeDy = abs(y2 - y3) / 2f
        return createSegmentInstance(
            floatArrayOf(startX, startY, endX, min(y2, y3) + halfOppositeDy),
            sqrt(dy * dy + dx * dx) + 1f,
            color
        )
    }

    // Rebuilds all map models from the parsed map data.
    fun renderMap() {
        o0OoOo0_2.OooO0OO("@@@@@@@@renderMap")
        // Returns before touching any model and leaves mapDirty set, so the frame loop calls again
        // every frame until mapData arrives.
        if (mapData == null) {
            return
        }
        // All builder-made models from the previous run are disposed before anything is rebuilt,
        // and the placement list is emptied too.
        val models = visibleModels
        for (instance in models) {
            if (instance != null) {
                instance.model?.dispose()
            }
        }
        models.clear()
        val placements = syncedModelData
        placements.clear()
        val overlays = overlayModels
        for (instance in overlays) {
            instance.model?.dispose()
        }
        overlays.clear()
        val parsed = mapData?.get("parsedMapData") as? HashMap<*, *>
        // Missing or empty parsedMapData, map or data clears mapDirty and stops after the old
        // models are freed. The floor and layer instances from the previous map stay in place.
        if (parsed == null || parsed.isEmpty()) {
            mapDirty = false
            return
        }
        val map = parsed["map"] as? HashMap<*, *>
        if (map == null || map.isEmpty()) {
            mapDirty = false
            return
        }
        val data = map["data"] as? HashMap<*, *>
        if (data == null || data.isEmpty()) {
            mapDirty = false
            return
        }
        val mapWidth = (map["width"] as Number).toInt()
        val mapHeight = (map["height"] as Number).toInt()
        // The 0.5 shift is undone for the plane edges below: raw left 10 gives left 10.5 and
        // startX 10, so the floor spans exactly raw left to raw left + width.
        val left = (map["left"] as Number).toFloat() + 0.5f
        val top = (map["top"] as Number).toFloat() + 0.5f
        val dataWidth = (data["width"] as Number).toInt()
        val dataHeight = (data["height"] as Number).toInt()
        val dataLeft = (data["left"] as Number).toInt()
        val dataTop = (data["top"] as Number).toInt()
        val offset = (data["offset"] as Number).toInt()
        val originBase64 = mapData?.get("originBase64MapData") as? String
        val centerInfo = map["centerInfo"] as? ArrayList<*>
        val highlightColors = map["colorHighlightValues"] as? ArrayList<*>
        val colorValues = map["colorValues"] as? ArrayList<*>
        val info = mapInfo
        info?.width = mapWidth
        info?.height = mapHeight
        info?.left = left
        info?.top = top
        info?.dataWidth = dataWidth
        info?.dataHeight = dataHeight
        info?.dataLeft = dataLeft
        info?.dataTop = dataTop
        info?.offset = offset
        if (info != null) {
            // centerInfo is required here; a map without it throws on the !!.
            info.centerInfo = centerInfo!!
        }
        // Highlight colours take precedence over plain colour values; with neither, an empty list
        // keeps room labels on their default colour.
        info?.colors = highlightColors ?: colorValues ?: ArrayList<Any?>()
        if (originBase64 != null && info != null) {
            info.originBase64 = originBase64
        }
        // The camera is placed only for the first map. Width 200, height 100, left 10.5 and top
        // 20.5 put it at (110.5, 200, 49.5) and pass (110.5, 0, -70.5) to the camera and orbit
        // target.
        if (!mapLoaded) {
            mapLoaded = true
            val camera = perspectiveCamera
            if (camera != null) {
                val position = camera.OooO00o
                if (position != null) {
                    val cameraX = mapWidth / 2 + left
                    val cameraY = max(mapWidth, mapHeight).toFloat()
                    val height = mapHeight.toFloat()
                    position.set(cameraX, cameraY, height * 1.2f + (height / 2f * -1f - top))
                }
            }
            perspectiveCamera?.OooO0O0(mapWidth / 2f + left, 0f, mapHeight / 2f * -1f - top)
            val orbit = orbitCamera
            if (orbit != null) {
                val targetX = mapWidth / 2 + left
                val targetZ = -top - mapHeight / 2
                orbit.moveTarget(Vector3(targetX, 0f, targetZ))
            }
            val tiltOrbit = orbitCamera
            if (tiltOrbit != null) {
                val rotateAngle = tiltOrbit.rotateAngle
                // The initial amount of 30, and the zero second amount, are divided by the
                // controller's rotateAngle before being passed to rotateBy.
                tiltOrbit.rotateBy(30f / rotateAngle, 0f / rotateAngle)
            }
            perspectiveCamera?.OooO0o()
        }
        // The map rotation is applied once, negated, and only when mapRotateAngle is a number;
        // until then every renderMap checks again.
        if (!rotationApplied) {
            val rotation = (mapData?.get("mapRotateAngle") as? Number)?.toFloat()
            if (rotation != null) {
                rotationApplied = true
                val orbit = orbitCamera
                if (orbit != null) {
                    val deltaX = rotation * -1
                    val rotateAngle = orbit.rotateAngle
                    orbit.rotateBy(deltaX / rotateAngle, 0f / rotateAngle)
                }
            }
        }
        val backgroundKey = if (darkMode) "image3DBackgroundDark" else "image3DBackground"
        // blockCleanEdit draws the plain image; other modes pick the dark or light 3D background.
        // The chosen key must hold a string, or the cast throws.
        val background = map[if (mode == "blockCleanEdit") "image" else backgroundKey] as String
        // Only the text after the first comma is decoded; with no comma, indexOf returns -1 and
        // the whole string is used.
        val backgroundBytes = background.substring(background.indexOf(',') + 1).toByteArray(Charsets.UTF_8)
        val charset = Charset.forName("UTF-8")
        val decodedBackground = OooOO0_2.OooO00o(String(backgroundBytes, charset))
        val backgroundPixmap = OooOOO_2(decodedBackground, decodedBackground.size)
        val backgroundTexture = OooOo00_2(backgroundPixmap)
        val floorMap = parsed["floorMap"] as? HashMap<*, *>
        val normal = Vector3(0f, 1f, 0f)
        val floorMaterial = SurfaceMaterial(TextureMapAttribute.createDiffuse(backgroundTexture))
        floorMaterial.set(BlendAttribute())
        val builder = modelBuilder()
        val startX = left - 0.5f
        val negativeTop = -top
        val startZ = negativeTop + 0.5f
        val endX = mapWidth + left - 0.5f
        val endZ = negativeTop - mapHeight + 0.5f
        // The four corners run from startX to endX along the startZ edge and back along endZ, all
        // at y 0 with an upward normal.
        val floorModel = builder.createRect(
            startX, 0f, startZ, endX, 0f, startZ, endX, 0f, endZ, startX, 0f, endZ,
            normal.x, normal.y, normal.z, floorMaterial, 17L
        )
        // The old floor model is disposed only after the new one has been built.
        floorInstance?.model?.dispose()
        floorInstance = MapObject(floorModel)
        val floorCells = floorMap?.get("data") as? ArrayList<*>
        // The merged layer overlay is skipped in blockCleanEdit mode, which shows per-block planes
        // built from blockIds below.
        if (floorCells != null && mode != "blockCleanEdit") {
            val layerImages = map["mapList"] as? HashMap<*, *>
            val horizontalLayers = ArrayList<Bitmap?>()
            val verticalLayers = ArrayList<Bitmap?>()
            val otherLayers = ArrayList<Bitmap?>()
            floorCells.forEachIndexed { index, cell ->
                val cellType = (cell as Number).toInt()
                // 90 when a direction entry for this cell has the angle 90
                var direction = 0
                // Only type-3 cells look for a direction. Each one scans the whole direction list,
                // and any entry for this index with angle 90 marks the cell vertical.
                if (cellType == 3) {
                    val directions = floorMap?.get("direction") as? ArrayList<*>
                    if (directions != null) {
                        for (entry in directions) {
                            val pair = entry as ArrayList<*>
                            if ((pair[0] as Number).toInt() == index) {
                                if ((pair[1] as Number).toInt() == 90) {
                                    direction = 90
                                }
                            }
                        }
                    }
                }
                // Cells of type 3 or 4 that have an image in mapList are decoded. Type 3 goes to
                // the horizontal or vertical list by direction, and type 4 goes to the third list.
                // BitmapFactory returns null for undecodable bytes, so the lists hold nullable
                // bitmaps.
                if ((cellType == 3 || cellType == 4) && layerImages?.get(index.toString()) != null) {
                    val layer = layerImages?.get(index.toString()) as String
                    val layerBytes = layer.substring(layer.indexOf(',') + 1).toByteArray(Charsets.UTF_8)
                    val layerCharset = Charset.forName("UTF-8")
                    val decodedLayer = OooOO0_2.OooO00o(String(layerBytes, layerCharset))
                    val bitmap = BitmapFactory.decodeByteArray(decodedLayer, 0, decodedLayer.size)
                    if (cellType == 3) {
                        if (direction == 0) {
                            horizontalLayers.add(bitmap)
                        } else {
                            verticalLayers.add(bitmap)
                        }
                    } else {
                        otherLayers.add(bitmap)
                    }
                }
            }
            // The three lists are merged by ModelCatalog and re-encoded as PNG, a lossless format
            // that ignores the quality argument, to build the layer texture.
            val merged = ModelCatalog.mergeLayerBitmaps(horizontalLayers, verticalLayers, otherLayers)
            val stream = ByteArrayOutputStream()
            merged.compress(Bitmap.CompressFormat.PNG, 100, stream)
            val png = stream.toByteArray()
            val layerPixmap = OooOOO_2(png, png.size)
            val layerMaterial = SurfaceMaterial(TextureMapAttribute.createDiffuse(OooOo00_2(layerPixmap)))
            layerMaterial.set(BlendAttribute())
            val layerModel = modelBuilder().createRect(
                startX, 0f, startZ, endX, 0f, startZ, endX, 0f, endZ, startX, 0f, endZ,
                normal.x, normal.y, normal.z, layerMaterial, 17L
            )
            overlayInstance?.model?.dispose()
            overlayInstance = MapObject(layerModel)
        } else {
            overlayInstance?.model?.dispose()
            overlayInstance = null
        }
        val layerImages = map["mapList"] as? HashMap<*, *>
        val blocksHolder = parsed["blocks"] as? HashMap<*, *>
        // Blocks from the map are used only in blockCleanRO mode; blockCleanEdit uses the selected
        // blockIds, and every other mode shows none.
        var blocks = blocksHolder?.get("blocks") as ArrayList<*>?
        if (mode != "blockCleanRO") {
            blocks = if (mode == "blockCleanEdit") blockIds else null
        }
        if (blocks != null && !blocks.isEmpty()) {
            for (block in blocks) {
                val blockId = (block as Number).toInt()
                // Each block needs an image in mapList under its id; a missing one makes the
                // String cast throw.
                val image = layerImages?.get(blockId.toString()) as String
                val imageBytes = image.substring(image.indexOf(',') + 1).toByteArray(Charsets.UTF_8)
                val imageCharset = Charset.forName("UTF-8")
                val decodedImage = OooOO0_2.OooO00o(String(imageBytes, imageCharset))
                val blockPixmap = OooOOO_2(decodedImage, decodedImage.size)
                val blockMaterial = SurfaceMaterial(TextureMapAttribute.createDiffuse(OooOo00_2(blockPixmap)))
                blockMaterial.set(BlendAttribute())
                val blockBuilder = modelBuilder()
                // Block planes cover the same area as the floor, read back from mapInfo, and go to
                // overlayModels for the offset-5 pass.
                val blockStartX = info?.left!! - 0.5f
                val blockStartZ = -info?.top!! + 0.5f
                val blockEndX = info?.left!! + info?.width!! - 0.5f
                val blockEndZ = -info?.top!! - info?.height!! + 0.5f
                val blockModel = blockBuilder.createRect(
                    blockStartX, 0f, blockStartZ,
                    blockEndX, 0f, blockStartZ,
                    blockEndX, 0f, blockEndZ,
                    blockStartX, 0f, blockEndZ,
                    normal.x, normal.y, normal.z, blockMaterial, 17L
                )
                overlays.add(MapObject(blockModel))
            }
        }
        // Saved zones are built only in zoneCleanRO mode; each zone lists start x, y and end x, y.
        if (mode == "zoneCleanRO") {
            val zonesHolder = parsed["zones"] as? HashMap<*, *>
            val zones = zonesHolder?.get("zones") as ArrayList<*>?
            if (zones != null) {
                for (zone in zones) {
                    val corners = zone as ArrayList<*>
                    val start = Vector2((corners[0] as Number).toFloat(), (corners[1] as Number).toFloat())
                    val end = Vector2((corners[2] as Number).toFloat(), (corners[3] as Number).toFloat())
                    val rect = ZoneRect(start, end)
                    for (instance in ZoneModel(rect).createInstances()) {
                        models.add(instance as MapObject)
                    }
                }
            }
        }
        // Cleaned-wall ends are whole cells in map coordinates, so left and top are added. From
        // (2, 3) to (2, 9) with left 10.5 and top 20.5 gives a box 1 wide and 7 deep, centred at
        // (12.5, 5.1, -26.5).
        val cleanedWalls = map["cleanedWalls"] as? List<*>
        if (cleanedWalls != null && !cleanedWalls.isEmpty()) {
            for (wall in cleanedWalls) {
                val ends = wall as List<*>
                val from = ends[0] as HashMap<*, *>
                val to = ends[1] as HashMap<*, *>
                val fromX = (from["x"] as Number).toInt()
                val fromY = (from["y"] as Number).toInt()
                val toX = (to["x"] as Number).toInt()
                val toY = (to["y"] as Number).toInt()
                val dx = fromX - toX
                val centerX = abs(dx) / 2f + min(fromX, toX) + left
                val dy = fromY - toY
                val centerY = abs(dy) / 2f + min(fromY, toY) + top
                val boxWidth = abs(dx) + 1f
                val boxDepth = abs(dy) + 1f
                val wallBuilder = modelBuilder()
                val wallModel = wallBuilder.createBox(
                    boxWidth, 10f, boxDepth,
                    SurfaceMaterial(TintAttribute.createDiffuse(Color(1f, 1f, 1f, 1f)))
                )
                val instance = MapObject(wallModel)
                instance.transform.setToTranslation(centerX, 5.1f, -centerY)
                models.add(instance)
            }
        }
        // Obstacles are read whether or not the map has cleaned walls.
        val obstaclesHolder = parsed["obstacles"] as? HashMap<*, *>
        if (obstaclesHolder != null) {
            val obstacles = obstaclesHolder["obstacles"] as? ArrayList<*>
            if (obstacles != null) {
                val count = obstacles.size
                for (i in 0 until count) {
                    val obstacle = obstacles[i] as ArrayList<*>
                    // Obstacle coordinates are divided by 50 before placement, and types without a
                    // model name are skipped. A zero size and identity rotation leave the loaded
                    // model unscaled and unrotated.
                    val obstacleX = (obstacle[0] as Number).toFloat() / 50f
                    val obstacleY = (obstacle[1] as Number).toFloat() / 50f
                    val obstacleType = (obstacle[2] as Number).toInt()
                    val name = ModelCatalog.obstacleModelName(obstacleType)
                    if (name != null) {
                        assetManager!!.load("models/$name.obj")
                        val position = Vector3(obstacleX, 0f, -obstacleY)
                        val size = Vector2()
                        val rotation = Quaternion()
                        placements.add(PrepareObjectModel(name, position, size, rotation))
                    }
                }
            }
        }
        val furnitureHolder = parsed["furnitures"] as? HashMap<*, *>
        if (furnitureHolder != null) {
            val furniture = furnitureHolder["data"] as? ArrayList<*>
            if (furniture != null) {
                val count = furniture.size
                for (i in 0 until count) {
                    val item = furniture[i] as? ArrayList<*>
                    if (item != null) {
                        // Corners p0 to p3 come from indexes 0 to 7, and the model from category
                        // at 9 and variant at 10. The centre is the midpoint of the diagonal
                        // p0-p2, width is the p0-p1 distance and depth the p0-p3 distance. The
                        // angle points from the centre to the midpoint of p1-p2.
                        val x0 = (item[0] as Number).toFloat()
                        val y0 = (item[1] as Number).toFloat()
                        val x1 = (item[2] as Number).toFloat()
                        val y1 = (item[3] as Number).toFloat()
                        val x2 = (item[4] as Number).toFloat()
                        val y2 = (item[5] as Number).toFloat()
                        val x3 = (item[6] as Number).toFloat()
                        val y3 = (item[7] as Number).toFloat()
                        val category = (item[9] as Number).toInt()
                        val variant = (item[10] as Number).toInt()
                        (item[13] as Number).toInt()
                        val centerX = (x0 + x2) / 2f
                        val centerY = (y0 + y2) / 2f
                        val depthX = x0 - x3
                        val depthY = y0 - y3
                        val depth = sqrt(depthY * depthY + depthX * depthX)
                        val widthX = x0 - x1
                        val widthY = y0 - y1
                        val width = sqrt(widthY * widthY + widthX * widthX)
                        val angle = atan2((y1 + y2) / 2f - centerY, (x1 + x2) / 2f - centerX)
                        val furnitureModel = ModelCatalog.furnitureModel(category, variant)
                        if (furnitureModel != null) {
                            val name = furnitureModel.modelName()
                            assetManager!!.load("models/$name.obj")
                            val position = Vector3(centerX, 0f, -centerY)
                            val size = Vector2(width, depth)
                            val rotation = Quaternion(0f, 1f, 0f, (angle / 3.141592653589793 * 180).toFloat())
                            placements.add(PrepareObjectModel(name, position, size, rotation))
                        }
                    }
                }
            }
        }
        val pathHolder = parsed["path"] as? HashMap<*, *>
        if (pathHolder != null) {
            val points = pathHolder["points"] as? ArrayList<*>
            // A path needs at least two points; n points give n - 1 line segments at height 0.5,
            // all in one model built between begin and end.
            if (points != null && points.size > 1) {
                modelBuilder().begin()
                val part = modelBuilder().part("line", 1, 3L, SurfaceMaterial())
                OooO0O0_2.OooO0oo.OooOoO0()
                if (darkMode) {
                    val lineColor = Color(-1684300801)
                    lineColor.OooO0Oo()
                    part.setColor(lineColor)
                } else {
                    val lineColor = Color.OooO0o0
                    lineColor.OooO0Oo()
                    part.setColor(lineColor)
                }
                val count = points.size
                for (i in 1 until count) {
                    // Every point must have numeric x and y; a missing one makes the cast throw.
                    val previous = points[i - 1] as? HashMap<*, *>
                    val current = points[i] as? HashMap<*, *>
                    val fromX = (previous?.get("x") as Number).toFloat()
                    val fromY = (previous!!["y"] as Number).toFloat()
                    val toX = (current?.get("x") as Number).toFloat()
                    val toY = (current!!["y"] as Number).toFloat()
                    part.line(fromX, 0.5f, -fromY, toX, 0.5f, -toY)
                }
                val pathModel = modelBuilder().end()
                (pathModel.materials.get(0) as SurfaceMaterial).set(BlendAttribute())
                models.add(MapObject(pathModel))
            }
        }
        // adjustCharger and adjustRobot in mapData override the parsed positions when present.
        var charger = parsed["charger"] as? HashMap<*, *>
        val adjustedCharger = mapData?.get("adjustCharger") as? HashMap<*, *>
        if (adjustedCharger != null) {
            charger = adjustedCharger
        }
        // dockType is read even when there is no charger, so it must always be present as a
        // number.
        val dockType = (mapData?.get("dockType") as Number).toInt()
        if (charger != null) {
            val chargerX = (charger["x"] as Number).toFloat()
            val chargerY = (charger["y"] as Number).toFloat()
            val chargerAngle = (charger["angle"] as Number).toFloat()
            val name = ModelCatalog.dockModelName(dockType)
            assetManager!!.load("models/$name.obj")
            val position = Vector3(chargerX, 0f, -chargerY)
            val size = Vector2()
            val rotation = Quaternion(0f, 1f, 0f, chargerAngle)
            placements.add(PrepareObjectModel(name, position, size, rotation))
        }
        var robot = parsed["robot"] as? HashMap<*, *>
        val adjustedRobot = mapData?.get("adjustRobot") as? HashMap<*, *>
        if (adjustedRobot != null) {
            robot = adjustedRobot
        }
        if (robot != null) {
            val robotX = (robot["x"] as Number).toFloat()
            val robotY = (robot["y"] as Number).toFloat()
            val robotAngle = (robot["angle"] as Number).toFloat()
            // Unlike the other loads, this one tolerates a null assetManager; the grey tint
            // travels with the placement and the frame loop sets it on material 0.
            assetManager?.load("models/robot.obj")
            val robotAttributes = Array<MaterialAttribute>()
            robotAttributes.add(TintAttribute.createDiffuse(Color(0.333f, 0.333f, 0.333f, 1f)))
            val position = Vector3(robotX, 0f, -robotY)
            val size = Vector2()
            val rotation = Quaternion(0f, 1f, 0f, robotAngle)
            placements.add(PrepareObjectModel("robot", position, size, rotation, robotAttributes))
        }
        val wallsHolder = parsed["walls"] as? HashMap<*, *>
        if (wallsHolder != null) {
            val walls = wallsHolder["walls"] as? ArrayList<*>
            if (walls != null) {
                val count = walls.size
                for (i in 0 until count) {
                    val wall = walls[i] as ArrayList<*>
                    // Walls are segments 1 deep built from raw map coordinates, without the left
                    // and top offset that cleaned walls use.
                    var color = Color(-83358944)
                    if (darkMode) {
                        color = Color(-83358874)
                    }
                    val wallStartX = (wall[0] as Number).toFloat()
                    val wallStartY = (wall[1] as Number).toFloat()
                    val wallEndX = (wall[2] as Number).toFloat()
                    val wallEndY = (wall[3] as Number).toFloat()
                    models.add(
                        createSegmentInstance(floatArrayOf(wallStartX, wallStartY, wallEndX, wallEndY), 1f, color)
                    )
                }
            }
        }
        // Forbidden zones, mop-forbidden zones (read from the fbzs key inside mfbzs) and clfbzs
        // zones all become barrier boxes, each kind with its own colours.
        val forbiddenHolder = parsed["fbzs"] as? HashMap<*, *>
        if (forbiddenHolder != null) {
            val zones = forbiddenHolder["fbzs"] as? ArrayList<*>
            if (zones != null) {
                val count = zones.size
                for (i in 0 until count) {
                    val zone = zones[i] as ArrayList<*>
                    var color = Color(-83358944)
                    if (darkMode) {
                        color = Color(-83358874)
                    }
                    models.add(createBarrierInstance(zone, color))
                }
            }
        }
        val mopForbiddenHolder = parsed["mfbzs"] as? HashMap<*, *>
        if (mopForbiddenHolder != null) {
            val zones = mopForbiddenHolder["fbzs"] as? ArrayList<*>
            if (zones != null) {
                val count = zones.size
                for (i in 0 until count) {
                    val zone = zones[i] as ArrayList<*>
                    var color = Color(1705835059)
                    if (darkMode) {
                        color = Color(1705835144)
                    }
                    models.add(createBarrierInstance(zone, color))
                }
            }
        }
        val clForbiddenHolder = parsed["clfbzs"] as? HashMap<*, *>
        if (clForbiddenHolder != null) {
            val zones = clForbiddenHolder["fbzs"] as? ArrayList<*>
            if (zones != null) {
                val count = zones.size
                for (i in 0 until count) {
                    models.add(createBarrierInstance(zones[i] as ArrayList<*>, Color(-253476250)))
                }
            }
        }
        // mapDirty is cleared here. modelsDirty is raised only when placements exist, so maps
        // without objects skip the frame loop's sync.
        mapDirty = false
        if (placements.size != 0) {
            modelsDirty = true
        }
        o0OoOo0_2.OooO0OO("@@@@@@@@renderMap$placements")
    }

    // Swaps the environment's lights and ambient colour for the current theme.
    fun applyEnvironment() {
        // Both light sets are removed before the theme's ambient tint and light set are added, so
        // switching themes does not leave the other set in the environment. Nothing happens while
        // environment is null.
        val dark = darkMode
        val currentEnvironment = environment
        val lightSources = lightSourcesLazy
        val darkSources = darkSourcesLazy
        if (dark) {
            if (currentEnvironment != null) {
                val value = darkSources.value as kotlin.Array<SceneLight>
                currentEnvironment.removeLights(*value)
            }
            val lightEnvironment = environment
            if (lightEnvironment != null) {
                val value = lightSources.value as kotlin.Array<SceneLight>
                lightEnvironment.removeLights(*value)
            }
            val ambientEnvironment = environment
            if (ambientEnvironment != null) {
                ambientEnvironment.set(darkAmbientLazy.value as TintAttribute)
            }
            val targetEnvironment = environment
            if (targetEnvironment != null) {
                val value = darkSources.value as kotlin.Array<SceneLight>
                targetEnvironment.addLights(*value)
                return
            }
        } else {
            if (currentEnvironment != null) {
                val value = darkSources.value as kotlin.Array<SceneLight>
                currentEnvironment.removeLights(*value)
            }
            val lightEnvironment = environment
            if (lightEnvironment != null) {
                val value = lightSources.value as kotlin.Array<SceneLight>
                lightEnvironment.removeLights(*value)
            }
            val ambientEnvironment = environment
            if (ambientEnvironment != null) {
                ambientEnvironment.set(lightAmbientLazy.value as TintAttribute)
            }
            val targetEnvironment = environment
            if (targetEnvironment != null) {
                val value = lightSources.value as kotlin.Array<SceneLight>
                targetEnvironment.addLights(*value)
            }
        }
    }

    /**
     * Runs before any frame. It builds the environment and lights first, then a camera sized to
     * the window and placed at (512, 300, -312), with (512, 0, -512) passed to the camera and used
     * as the orbit target. After that come the input chain, assets and stage. surfaceReady is
     * raised before perspectiveCamera is assigned.
     */
    override fun create() {
        environment = SceneEnvironment()
        applyEnvironment()
        val camera = OooOOO0_2(OooO0O0_2.OooO0OO.width.toFloat(), OooO0O0_2.OooO0OO.height.toFloat())
        camera.OooO00o.set(512f, 300f, -312f)
        camera.OooO0O0(512f, 0f, -512f)
        camera.OooO0oo = 1f
        camera.OooO = 3000f
        camera.OooO0o()
        val orbit = OrbitCameraController(camera)
        orbit.orbitTarget = Vector3(512f, 0f, -512f)
        this.orbitCamera = orbit
        // Touches reach touchListener and the orbit controller through one InputChain.
        OooO0O0_2.OooO0o0.OooO0O0(InputChain(touchListener, orbit))
        this.assetManager = ModelAssets()
        this.stage = Stage()
        this.surfaceReady = true
        this.perspectiveCamera = camera
    }

    override fun dispose() {
        // Builder-made models are disposed here. Loaded models go with the asset manager below;
        // their instances are just cleared.
        this.modelBatch().dispose()
        for (instance in visibleModels) {
            if (instance != null) {
                instance.model?.dispose()
            }
        }
        for (instance in visibleModelsAlt) {
        }
        visibleModels.clear()
        visibleModelsAlt.clear()
        floorInstance?.model?.dispose()
        floorInstance = null
        overlayInstance?.model?.dispose()
        overlayInstance = null
        for (instance in overlayModels) {
            instance.model?.dispose()
        }
        overlayModels.clear()
        // Zone edit models are builder-made too, so they are disposed along with the bucket list.
        for (zone in cleanRectBuckets) {
            for (instance in zone.instances) {
                instance.model?.dispose()
            }
        }
        cleanRectBuckets.clear()
        stage?.dispose()
        // assetManager is disposed last, after the instances that refer to its models have been
        // cleared.
        assetManager?.dispose()
    }

    companion object {
        /**
         * Hex colour used for room labels when the map supplies no colour list.
         */
        private const val DEFAULT_ICON_COLOR = "#FF744D"
    }
}
