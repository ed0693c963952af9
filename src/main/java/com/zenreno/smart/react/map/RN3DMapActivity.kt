/*
 * Shows a cleaning map in 3D. A GLSurfaceView renderer builds a jPCT world from the preloaded map
 * data, placing wall blocks and obstacle, furniture, dock and robot models, and then redraws it
 * every frame while touch input pans and zooms the camera. onTouchEvent writes deltaX, deltaY and
 * pinchDelta on the UI thread, and onDrawFrame applies them and sets them back to zero on the GL
 * thread. The scene is built in onSurfaceChanged, so camera, world and frameBuffer are null until
 * the surface first gets a size. The surface view is paused and resumed along with the activity.
 */
package com.zenreno.smart.react.map

import android.opengl.GLSurfaceView
import android.os.Bundle
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.zenreno.smart.activity.AccountConfirmActivity
import com.zenreno.smart.activity.BaseActivity
import com.threed.jpct.Camera
import com.threed.jpct.FrameBuffer
import com.threed.jpct.Object3D
import com.threed.jpct.RGBColor
import com.threed.jpct.SimpleVector
import com.threed.jpct.World
import databinding.MapActivityBinding
import databinding.MapHeaderBinding
import java.io.InputStream
import java.util.Arrays
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import kotlin.math.atan2
import kotlin.math.cbrt
import kotlin.math.sqrt
import map3d.Furniture
import map3d.modeString
import map3d.MapConfigChooser
import map3d.RN3DMapPreloadModule
import memory.MemoryStats
import render3d.AppGlobals
import render3d.MapLogger
import render3d.ObjLoader
import render3d.SceneLight

/**
 * Holds the scene objects, which the inner renderer fills in onSurfaceChanged, and the touch
 * state, which onTouchEvent writes; the renderer reads both through the outer instance.
 */
class RN3DMapActivity : BaseActivity() {

    // 自定义最基础的渲染器
    inner class MapRenderer : GLSurfaceView.Renderer {

        /**
         * Start of the current one-second window used to count frames; it is set when the renderer
         * is constructed.
         */
        private var lastFpsTime = System.currentTimeMillis()

        override fun onDrawFrame(gl: GL10) {
            // The divisor is 18 - cbrt(y), so it grows as y becomes more negative. For example, at
            // y = -125 the cube root is -5 and the divisor is 23, so a pinch spread of 46 px gives
            // a zoom step of 2.
            val zoomSpeed: Float = (pinchDelta / (6 - cbrt(camera!!.position.y.toDouble()) + 12)).toFloat()
            // y + zoomSpeed stands in for the new height. A step that would make y greater than
            // -20 is dropped entirely and is not shortened.
            if (!(camera!!.position.y + zoomSpeed > -20)) {
                camera!!.moveCamera(camera!!.direction, zoomSpeed)
            }
            // Cleared here, so each pinch move zooms in one frame only.
            pinchDelta = 0f
            val position = SimpleVector(camera!!.position)
            // the higher the camera, the slower the drag moves it
            var speedFactor = 2f
            // Later checks override earlier ones, so the factor comes from the deepest band
            // reached: y > -20 gives 2, (-40,-20] gives 6, (-60,-40] gives 5, (-80,-60] gives 4,
            // (-100,-80] gives 3, and y <= -100 gives 2. For example, a 30 px drag at y = -50
            // moves the camera 6 units.
            if (camera!!.position.y <= -20) {
                speedFactor = 6f
            }
            if (camera!!.position.y <= -40) {
                speedFactor = 5f
            }
            if (camera!!.position.y <= -60) {
                speedFactor = 4f
            }
            if (camera!!.position.y <= -80) {
                speedFactor = 3f
            }
            if (camera!!.position.y <= -100) {
                speedFactor = 2f
            }
            // deltaX and deltaY are cleared once applied, so each finger movement moves the
            // camera in one frame only.
            position.x -= deltaX / speedFactor
            // Horizontal finger motion is subtracted from x and vertical motion is added to z. The
            // camera position is written back once, after both axes are updated.
            position.z += deltaY / speedFactor
            deltaX = 0f
            deltaY = 0f
            camera!!.position = position

            MapLogger.log("@@## will draw***" + System.currentTimeMillis())
            // The order per frame is clear to the background colour, renderScene, draw into the
            // buffer, then display on the GL surface.
            frameBuffer?.clear(backgroundColor)
            world?.renderScene(frameBuffer)
            world?.draw(frameBuffer)
            frameBuffer?.display()
            // Logs the frame count once at least 1000 ms have passed. The counter increments after
            // this check, so the logged count excludes the current frame.
            if (System.currentTimeMillis() - lastFpsTime >= 1000) {
                MapLogger.log("$frameCount" + "fps")
                frameCount = 0
                lastFpsTime = System.currentTimeMillis()
            }
            frameCount++
            MapLogger.log("@@## end draw***" + System.currentTimeMillis())
        }

        /**
         * Runs on every surface size change, so the old buffer is disposed and the whole world is
         * rebuilt from the preloaded data each time.
         */
        override fun onSurfaceChanged(gl: GL10, width: Int, height: Int) {
            frameBuffer?.dispose()
            frameBuffer = FrameBuffer(gl, width, height)

            world = World()
            world!!.setAmbientLight(220, 220, 220)
            // Turns on fog at distance 400 with a grey colour of 180 on each channel, close to the
            // light grey background.
            world!!.setFogging(1)
            world!!.setFogParameters(400f, 180f, 180f, 180f)
            // Every placed object becomes a child of this dummy, so the -π/2 turn about X applies
            // to the whole map on top of each model's own rotation.
            rootObject = Object3D.createDummyObj()
            rootObject!!.rotateX(-1.5707964f)

            MapLogger.log("@@## wall***" + System.currentTimeMillis())

            // These casts are unchecked. If the preload result or a required key is missing,
            // building stops with an exception, so RN3DMapPreloadModule.convertedMapData must be
            // filled before the surface gets its size.
            val mapMap = RN3DMapPreloadModule.convertedMapData?.get("parsedMapData") as HashMap<String, Any>

            val parsedMapDataMap = mapMap["map"] as HashMap<String, Any>
            val cleanRegionMap = parsedMapDataMap["data"] as HashMap<String, Any>

            // Index in the decoded byte array where the clean-region grid starts.
            val cleanRegionLength = (cleanRegionMap["offset"] as Number).toInt()
            val dataWidth = (parsedMapDataMap["width"] as Number).toInt()
            val dataHeight = (parsedMapDataMap["height"] as Number).toInt()
            // The 0.5 added here is subtracted along with the origin from every object position
            // below, which shifts the whole scene by half a unit.
            val dataLeft = (parsedMapDataMap["left"] as Number).toFloat() + 0.5f
            val dataTop = (parsedMapDataMap["top"] as Number).toFloat() + 0.5f
            val cleanRegionWidth = (cleanRegionMap["width"] as Number).toInt()
            val cleanRegionHeight = (cleanRegionMap["height"] as Number).toInt()
            val cleanRegionLeft = (cleanRegionMap["left"] as Number).toInt()
            val cleanRegionTop = (cleanRegionMap["top"] as Number).toInt()
            val cleanRegionImageBase64String = parsedMapDataMap["imageBlockCleanBackground"] as String


            val mapDataBase64 = RN3DMapPreloadModule.convertedMapData?.get("originBase64MapData") as String
            MapLogger.log("@@## wall***" + System.currentTimeMillis())
            val map = Base64.decode(mapDataBase64, Base64.NO_WRAP)
            // The region occupies width × height bytes starting at offset, stored row by row.
            val size = cleanRegionWidth * cleanRegionHeight
            // every cell whose lowest three bits equal 1 becomes a wall block
            for (i in 0..map.size - 1) {
                // Example: with width 100 and offset 16, i = 266 is row 2, column 50. pos_y is
                // then 2 - (dataTop - cleanRegionTop), and pos_x is 50 - (dataLeft -
                // cleanRegionLeft).
                if (((map[i].toInt() and 0x07) == 1) && i >= cleanRegionLength && i < cleanRegionLength + size) {
                    val pos_y: Float = ((i - cleanRegionLength) / cleanRegionWidth).toFloat() - (dataTop.toFloat() - cleanRegionTop)
                    val pos_x: Float = ((i - cleanRegionLength) % cleanRegionWidth).toFloat() - (dataLeft.toFloat() - cleanRegionLeft)
                    // Clones share the lazily built baseBox. That box spans z from -5 to 5, so an
                    // origin at z 4.51 places the block from -0.49 to 9.51.
                    val x = baseBox.cloneObject()
                    x.setOrigin(SimpleVector(pos_x, pos_y, 4.51f))
                    x.strip()
                    x.build()
                    rootObject?.addChild(x)
                    world?.addObject(x)
                }
            }

            MapLogger.log("@@## obs***" + System.currentTimeMillis())
            // The obstacles, furnitures, charger and robot sections are all optional; an absent
            // map skips its section.
            val obstacles = mapMap["obstacles"] as? HashMap<String, Any>
            MapLogger.log("@@## obss***" + obstacles)
            if (obstacles != null) {
                val obstaclesList = obstacles["obstacles"] as? ArrayList<Any>
                for (i in obstaclesList!!.indices) {
                    val data = obstaclesList[i] as ArrayList<Any>
                    // Obstacle coordinates are divided by 50 before the origin is subtracted,
                    // unlike furniture, charger and robot coordinates. For example, a raw value of
                    // 1000 becomes 20.
                    val pos_x: Float = (data[0] as Number).toFloat() / 50f - dataLeft
                    val pos_y: Float = (data[1] as Number).toFloat() / 50f - dataTop
                    val type = (data[2] as Number).toInt()
                    // When no name is returned for the type code, the obstacle is not placed.
                    val name: String? = RR3DMapUtil.getMapObjectName(type)
                    name?.let {
                        val obstacleModel = loadModel(name)
                        obstacleModel?.rotateX(-1.5707964f)
                        obstacleModel?.setOrigin(SimpleVector(pos_x, pos_y, 0f))
                        rootObject?.addChild(obstacleModel)
                        world?.addObject(obstacleModel)
                    }
                }
            }

            MapLogger.log("@@## furni***" + System.currentTimeMillis())
            val furnitures = mapMap["furnitures"] as? HashMap<String, Any>
            if (furnitures != null) {
                val furniturePosList = furnitures["data"] as? ArrayList<Any>
                furniturePosList?.let {
                    // Each entry holds four corners at indices 0 to 7, an id at 9 and a second
                    // code at 10. Index 13 is cast only, so it must still be a number.
                    for (i in 0 until it.size) {
                        val data = it[i] as ArrayList<Any>
                        val x1 = data[0] as Number
                        val y1 = data[1] as Number
                        val x2 = data[2] as Number
                        val y2 = data[3] as Number
                        val x3 = data[4] as Number
                        val y3 = data[5] as Number
                        val x4 = data[6] as Number
                        val y4 = data[7] as Number
                        val id = (data[9] as Number).toInt()
                        val usergead = (data[10] as Number).toInt()
                        (data[13] as Number).toInt()

                        // The centre is the midpoint of diagonal corners 1 and 3. For example,
                        // corners (0,0), (0,2), (4,2) and (4,0) give a centre of (2,1).
                        val objectCenterPointX: Float = (x1.toFloat() + x3.toFloat()) / 2.0f
                        val objectCenterPointY: Float = (y1.toFloat() + y3.toFloat()) / 2.0f

                        // The side lengths are |p1-p4| and |p1-p2|, which give 4 and 2 in the
                        // example above.
                        val objectWidth: Double = sqrt(((x1.toFloat() - x4.toFloat()) * (x1.toFloat() - x4.toFloat()) + (y1.toFloat() - y4.toFloat()) * (y1.toFloat() - y4.toFloat())).toDouble())
                        val objectHeight: Double = sqrt(((x1.toFloat() - x2.toFloat()) * (x1.toFloat() - x2.toFloat()) + (y1.toFloat() - y2.toFloat()) * (y1.toFloat() - y2.toFloat())).toDouble())
                        // The angle points from the centre to the midpoint of edge 2–3. In the
                        // example that midpoint is (2,2), giving atan2(1, 0) = π/2, and the model
                        // is then turned by -π/2 about Z.
                        val angleDiffRad = atan2((y2.toFloat() + y3.toFloat()) / 2.0f - objectCenterPointY, (x2.toFloat() + x3.toFloat()) / 2.0f - objectCenterPointX)

                        MapLogger.log("@@## will load model***" + System.currentTimeMillis())
                        // When no furniture is found for the id and code pair, nothing is loaded
                        // or placed for the entry.
                        val model: Furniture? = RR3DMapUtil.findFurniture(id, usergead)
                        if (model != null) {
                            val pos_x: Float = objectCenterPointX.toFloat() - dataLeft
                            val pos_y: Float = objectCenterPointY.toFloat() - dataTop
                            val furnitureModel = loadModel(model.modeString)
                            MapLogger.log("@@## done load model ${model.modeString}***" + System.currentTimeMillis())
                            furnitureModel?.rotateX(-1.5707964f)
                            furnitureModel?.rotateZ(-angleDiffRad)
                            furnitureModel?.setOrigin(SimpleVector(pos_x, pos_y, 0f))
                            rootObject?.addChild(furnitureModel)
                            world?.addObject(furnitureModel)
                            MapLogger.log("@@## added model***" + System.currentTimeMillis())
                        }
                    }
                }
            }

            MapLogger.log("@@## charger***" + System.currentTimeMillis())
            val charger = mapMap["charger"] as? HashMap<String, Any>
            // dockType is cast outside the charger check, so it must be present even when there is
            // no charger.
            val dockType = (RN3DMapPreloadModule.convertedMapData?.get("dockType") as Number).toInt()
            if (charger != null) {
                val x = charger["x"] as Number
                val y = charger["y"] as Number
                val a = charger["angle"] as Number
                val pos_x: Float = x.toFloat() - dataLeft
                val pos_y: Float = y.toFloat() - dataTop
                val fixedAngle = a.toFloat()
                val dockModel = loadModel(RR3DMapUtil.getDockName(dockType))
                dockModel?.rotateX(-1.5707964f)
                // Converts the angle from degrees to radians and negates it; for example, 90
                // becomes -π/2.
                dockModel?.rotateZ(-((fixedAngle / 180.0f) * 3.141592653589793).toFloat())
                dockModel?.setOrigin(SimpleVector(pos_x, pos_y, 0f))
                rootObject?.addChild(dockModel)
                world?.addObject(dockModel)
            }

            MapLogger.log("@@## robot***" + System.currentTimeMillis())
            val robot = mapMap["robot"] as? HashMap<String, Any>
            if (robot != null) {
                val x = robot["x"] as Number
                val y = robot["y"] as Number
                val a = robot["angle"] as Number
                val pos_x: Float = x.toFloat() - dataLeft
                val pos_y: Float = y.toFloat() - dataTop
                val fixedAngle = a.toFloat()
                val robotModel = loadModel("robot")
                robotModel?.rotateX(-1.5707964f)
                robotModel?.rotateZ(-((fixedAngle / 180.0f) * 3.141592653589793).toFloat())
                robotModel?.setOrigin(SimpleVector(pos_x, pos_y, 0f))
                rootObject?.addChild(robotModel)
                world?.addObject(robotModel)
            }

            MapLogger.log("@@## end object***" + System.currentTimeMillis())
            // From here on, camera is non-null, which the !! calls in onDrawFrame depend on.
            camera = world!!.camera!!

            // The three moves are applied in this order to the world's default camera. lookAt then
            // aims at (width/2, 0, height/2).
            camera?.moveCamera(2, 100f)
            camera?.moveCamera(4, 180f)
            camera?.moveCamera(5, dataWidth.toFloat() / 2f)
            camera?.lookAt(SimpleVector(dataWidth.toFloat() / 2f, 0f, dataHeight.toFloat() / 2f))

            lightManager = SceneLight(world)

            lightManager?.let { it.world.setLightIntensity(it.lightId, 40f, 40f, 40f) }

            // Sets the light position to (0, -100, 300), starting from the zero vector.
            val p = SimpleVector()
            p.set(SimpleVector())
            p.y = p.y - 100f
            p.z = p.z + 300f
            lightManager?.let { it.world.setLightPosition(it.lightId, p) }

            MapLogger.log("Memory usage before compacting: " + MemoryStats.usage())

            // Two collections around finalization, then a 150 ms pause, all on the GL thread
            // before the first frame. The second memory log measures the result of this pause.
            System.gc()
            System.runFinalization()
            System.gc()

            try {
                Thread.sleep(150)
            } catch (e: Exception) {
            }

            MapLogger.log("Memory usage after compacting: " + MemoryStats.usage())

            MapLogger.log("@@## end init***" + System.currentTimeMillis())
        }

        override fun onSurfaceCreated(gl: GL10, config: EGLConfig) {
        }

        /**
         * Reads models/<name>.obj from the app assets, merges all parts the loader returns into
         * one object, and returns null on any exception.
         */
        private fun loadModel(modelFileName: String): Object3D? {
            try {
                val stream: InputStream = assets.open("models/" + modelFileName + ".obj")
                val models: Array<Object3D> = ObjLoader.loadObj(stream, null, 1f)
                return Object3D.mergeAll(Arrays.copyOf(models, models.size))
            } catch (e: Exception) {
            }
            return null
        }
    }

    /**
     * Apart from renderer, which onCreate sets, these are assigned only in
     * MapRenderer.onSurfaceChanged.
     */
    private var camera: Camera? = null
    private var world: World? = null
    private var rootObject: Object3D? = null
    private var frameBuffer: FrameBuffer? = null
    private var renderer: MapRenderer? = null
    private var lightManager: SceneLight? = null

    // a 1 x 1 x 10 box of 12 triangles, cloned for every wall cell
    private val baseBox: Object3D by lazy {
        val size = 1f
        val t = SimpleVector(size, size, size * 10f)
        val o = Object3D(12)
        // Halving gives (0.5, 0.5, 5), so vertices lie at ±0.5 on x and y and ±5 on z.
        t.scalarMul(0.5f)
        val vertices = arrayOfNulls<SimpleVector>(8)
        vertices[0] = SimpleVector(-t.x, -t.y, -t.z)
        vertices[1] = SimpleVector(t.x, -t.y, -t.z)
        vertices[2] = SimpleVector(-t.x, t.y, -t.z)
        vertices[3] = SimpleVector(t.x, t.y, -t.z)
        vertices[4] = SimpleVector(t.x, -t.y, t.z)
        vertices[5] = SimpleVector(-t.x, -t.y, t.z)
        vertices[6] = SimpleVector(t.x, t.y, t.z)
        vertices[7] = SimpleVector(-t.x, t.y, t.z)

        // There are two triangles for each of the six faces, twelve in total, which matches the
        // capacity passed to Object3D. Each corner gets texture coordinates of 0 or 1.
        o.addTriangle(vertices[0], 0f, 0f, vertices[2], 0f, 1f, vertices[1], 1f, 0f)
        o.addTriangle(vertices[1], 1f, 0f, vertices[2], 0f, 1f, vertices[3], 1f, 1f)

        o.addTriangle(vertices[1], 0f, 0f, vertices[3], 0f, 1f, vertices[4], 1f, 0f)
        o.addTriangle(vertices[4], 1f, 0f, vertices[3], 0f, 1f, vertices[6], 1f, 1f)

        o.addTriangle(vertices[5], 0f, 0f, vertices[7], 0f, 1f, vertices[0], 1f, 0f)
        o.addTriangle(vertices[0], 1f, 0f, vertices[7], 0f, 1f, vertices[2], 1f, 1f)

        o.addTriangle(vertices[4], 0f, 0f, vertices[6], 0f, 1f, vertices[5], 1f, 0f)
        o.addTriangle(vertices[5], 1f, 0f, vertices[6], 0f, 1f, vertices[7], 1f, 1f)

        o.addTriangle(vertices[5], 0f, 0f, vertices[0], 0f, 1f, vertices[4], 1f, 0f)
        o.addTriangle(vertices[4], 1f, 0f, vertices[0], 0f, 1f, vertices[1], 1f, 1f)

        o.addTriangle(vertices[6], 0f, 0f, vertices[3], 0f, 1f, vertices[7], 1f, 0f)
        o.addTriangle(vertices[7], 1f, 0f, vertices[3], 0f, 1f, vertices[2], 1f, 1f)

        o
    }

    // inflates the layout and binds its surface view and header
    private val binding: MapActivityBinding by lazy {
        // The binding is built by hand. missingId follows the lookup in progress, so the exception
        // names the surface view when it is absent, otherwise the header.
        val view = layoutInflater.inflate(2131492958, null, false)
        var missingId = 2131296686
        val surfaceView = ViewBindings.findChildViewById<GLSurfaceView>(view, 2131296686)
        if (surfaceView != null) {
            missingId = 2131297349
            val headerView = ViewBindings.findChildViewById<View>(view, 2131297349)
            if (headerView != null) {
                return@lazy MapActivityBinding(view as LinearLayout, surfaceView, MapHeaderBinding.bind(headerView))
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * These hold the pinch baseline; firstPointerX <= 0 is treated as having no baseline, so a
     * finger at x 0 counts as unset.
     */
    var firstPointerX = 0f
    var firstPointerY = 0f
    var secondPointerX = 0f
    var secondPointerY = 0f
    /**
     * A value of -1 means no finger has gone down since the last ACTION_UP.
     */
    var lastTouchX = -1f
    var lastTouchY = -1f
    var deltaX = 0f
    var deltaY = 0f
    var pinchDelta = 0f
    var frameCount = 0
    /**
     * Near-white colour used to clear the buffer every frame.
     */
    val backgroundColor = RGBColor(250, 250, 250)
    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MapLogger.log("onCreate")
        super.onCreate(savedInstanceState)
        // GLSurfaceView requires the config chooser to be set before setRenderer, which also
        // starts the GL thread.
        binding.mSurfaceView.setEGLConfigChooser(MapConfigChooser.DEFAULT_CONFIG_CHOOSER)
        renderer = MapRenderer()
        binding.mSurfaceView.setRenderer(renderer)
        setContentView(binding.root)
        AppGlobals.polygonLimit = 1000000
        initTitleBar()
        setPageTitle("3D地图测试页")
        showTitleBar()
    }

    override fun onPause() {
        super.onPause()
        // GLSurfaceView must receive the activity's pause and resume calls so it can stop and
        // restart its GL thread.
        binding.mSurfaceView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mSurfaceView.onResume()
    }

    public override fun onStop() {
        super.onStop()
    }

    /**
     * Compares me.action directly, so only plain DOWN, UP and MOVE are handled here.
     * Secondary-pointer actions carry a pointer index, never match, and fall through to the 15 ms
     * sleep and the superclass.
     */
    override fun onTouchEvent(me: MotionEvent): Boolean {
        if (me.action == MotionEvent.ACTION_DOWN) {
            if (me.pointerCount >= 2) {
                firstPointerX = me.getX(0)
                secondPointerX = me.getX(1)
                firstPointerY = me.getY(0)
                secondPointerY = me.getY(1)
            }
            lastTouchX = me.x
            lastTouchY = me.y
            return true
        } else if (me.action == MotionEvent.ACTION_UP) {
            // Resets all gesture state, so the next touch starts a fresh drag and pinch baseline.
            lastTouchX = -1f
            lastTouchY = -1f
            deltaX = 0f
            deltaY = 0f
            firstPointerX = 0f
            secondPointerX = 0f
            firstPointerY = 0f
            secondPointerY = 0f
            pinchDelta = 0f
            return true
        } else if (me.action == MotionEvent.ACTION_MOVE) {
            if (me.pointerCount >= 2) {
                if (firstPointerX <= 0) {
                    firstPointerX = me.getX(0)
                    secondPointerX = me.getX(1)
                    firstPointerY = me.getY(0)
                    secondPointerY = me.getY(1)
                } else {
                    val currentFirstPointerX = me.getX(0)
                    val currentSecondPointerX = me.getX(1)

                    val currentFirstPointerY = me.getY(0)
                    val currentSecondPointerY = me.getY(1)
                    val lastDistance: Float = sqrt((secondPointerX - firstPointerX) * (secondPointerX - firstPointerX) + (secondPointerY - firstPointerY) * (secondPointerY - firstPointerY))
                    val currentDistance: Float = sqrt((currentSecondPointerX - currentFirstPointerX) * (currentSecondPointerX - currentFirstPointerX) + (currentSecondPointerY - currentFirstPointerY) * (currentSecondPointerY - currentFirstPointerY))
                    // The baseline advances to the current positions after each move, so
                    // pinchDelta is the spread change since the previous move, applied once.
                    pinchDelta = currentDistance - lastDistance
                    firstPointerX = currentFirstPointerX
                    secondPointerX = currentSecondPointerX
                    firstPointerY = currentFirstPointerY
                    secondPointerY = currentSecondPointerY
                }
                return true
            }
            // The delta is assigned, not added, so only the latest move before a frame takes
            // effect. For example, a previous x of 100 and a current x of 130 give deltaX = 30.
            deltaX = me.x - lastTouchX
            deltaY = me.y - lastTouchY
            lastTouchX = me.x
            lastTouchY = me.y
            return true
        }

        // Sleeps the UI thread for 15 ms on each unhandled action before passing the event to the
        // superclass.
        try {
            Thread.sleep(15)
        } catch (e: Exception) {
        }
        return super.onTouchEvent(me)
    }

    /**
     * Reports "3D Map Test" unless the instance is also an AccountConfirmActivity.
     */
    override fun viewName(): String {

        return if ((this as Any) is AccountConfirmActivity) "" else "3D Map Test"
    }

}
