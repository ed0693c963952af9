/*
 * Hosts a libGDX-based 3D map renderer inside a React Native view by acting both as the React view
 * manager and as the libGDX Android application backend. createViewInstance stores the React
 * context, makes a MapRenderView the application listener, and initializeForView builds the
 * graphics, input, audio, files, net and clipboard modules, publishes them as static holders and
 * returns the graphics view. The React props (data, isDarkMode, mapMode, background color) then
 * write into the stored render view and set its mapDirty flag. Queued runnables and lifecycle
 * listeners live in arrays guarded by synchronized blocks and exposed through the backend getters.
 */
package com.zenreno.smart.react.map

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Debug
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.compose.material3.o0000oo_2
import androidx.recyclerview.widget.o000O00_2

import com.badlogic.gdx.Application
import com.badlogic.gdx.ApplicationListener
import com.badlogic.gdx.ApplicationLogger
import com.badlogic.gdx.Audio
import com.badlogic.gdx.Files
import com.badlogic.gdx.Graphics
import com.badlogic.gdx.LifecycleListener
import com.badlogic.gdx.Net
import com.badlogic.gdx.Preferences
import com.badlogic.gdx.backends.android.AndroidApplicationBase
import com.badlogic.gdx.backends.android.AndroidAudio
import com.badlogic.gdx.backends.android.AndroidFiles
import com.badlogic.gdx.backends.android.AndroidInput
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.utils.Array as GdxArray
import com.badlogic.gdx.utils.Clipboard
import com.badlogic.gdx.utils.GdxNativesLoader
import com.badlogic.gdx.utils.SnapshotArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp
import com.google.firebase.OooO0O0_2
import com.zenreno.internal.common.util.store.StoreUtils
import com.threed.jpct.o0OoOo0_2

import app.util.AppSupportUtils

import gdxbackend.Base64Callback
import gdxbackend.CarouselViewHolderBinder
import gdxbackend.NpsReasonArgInitializer
import gdxbackend.NpsArgInitializer
import gdxbackend.DimensionUtils
import gdxbackend.BindPhoneDialogFragment
import gdxbackend.MapPayload

import logging.LogBuffer

import maprender.MapClearAction
import app.map.render.MapRenderView

@ReactModule(name = RR3DMapViewManager.NAME)
class RR3DMapViewManager : SimpleViewManager<View>(), AndroidApplicationBase {

    /**
     * Assigned only in createViewInstance; being lateinit, any method that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mContext: ThemedReactContext

    /**
     * These lateinit modules are assigned only in initializeForView's API 21+ branch, so their
     * getters throw if read before it runs or after it returned null.
     */
    internal lateinit var audio: AndroidAudio
    private lateinit var clipboard: DimensionUtils
    private lateinit var files: AndroidFiles
    private lateinit var graphics: BindPhoneDialogFragment
    private lateinit var listener: ApplicationListener
    private lateinit var mApplicationLogger: ApplicationLogger
    private lateinit var mHandler: Handler
    private lateinit var mInput: AndroidInput
    private lateinit var net: NpsArgInitializer
    /**
     * Default level 2 lets log and error calls print and drops debug calls.
     */
    private var mLogLevel: Int = LOG_INFO
    /**
     * postRunnable appends here while holding this array's own monitor, the same object
     * getRunnables returns.
     */
    private val mRunnables: GdxArray<Runnable> = GdxArray()
    private val mExecutedRunnables: GdxArray<Runnable> = GdxArray()
    /**
     * SnapshotArray lets the listener list be iterated while it changes; adds and removes lock on
     * the array itself.
     */
    private val mLifecycleListeners: SnapshotArray<LifecycleListener> = SnapshotArray()

    override fun createAudio(context: Context?, config: MapPayload?): AndroidAudio {
        return NpsReasonArgInitializer(context, config)
    }

    // The passed arguments are ignored; the input is bound to this view's context and surface.
    override fun createInput(
        activity: Application?,
        context: Context?,
        view: Any?,
        config: MapPayload?
    ): AndroidInput {
        // graphics must already be assigned because graphics.view is read here; initializeForView
        // creates graphics before it calls this.
        return Base64Callback(this, mContext, graphics.view, config)
    }

    /**
     * Adds FLAG_KEEP_SCREEN_ON only when use is true and both the current activity and its window
     * exist; passing false does nothing and does not clear the flag.
     */
    private fun createWakeLock(use: Boolean) {
        if (use) {
            val activity = mContext.currentActivity
            if (activity != null) {
                val view = activity.window
                if (view != null) {
                    view.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
            }
        }
    }

    override fun addLifecycleListener(listener: LifecycleListener?) {
        synchronized(mLifecycleListeners) {
            mLifecycleListeners.add(listener)
        }
    }

    override fun getName(): String {
        return NAME
    }

    /**
     * Order matters: graphics is built first since createInput reads graphics.view, and the static
     * holders are filled only after every module exists. Below API 21 it returns null and leaves
     * the modules unset.
     */
    private fun initializeForView(listener: ApplicationListener, config: MapPayload): View? {
        // getVersion is Build.VERSION.SDK_INT, so a device on SDK 20 takes the else branch and
        // gets no view.
        if (getVersion() >= 21) {
            setApplicationLogger(LogBuffer(2))

            graphics = BindPhoneDialogFragment(this, config, config.resolutionStrategy)
            mInput = createInput(this, mContext, graphics.view, config)
            audio = createAudio(mContext.currentActivity, config)
            files = CarouselViewHolderBinder(mContext.resources.assets, mContext)
            net = NpsArgInitializer(this, config)

            this.listener = listener
            mHandler = Handler(Looper.getMainLooper())
            val clipboard: DimensionUtils
            clipboard = DimensionUtils()
            val manager = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?

            this.clipboard = clipboard
            // Goes through addLifecycleListener, so it joins the synchronized listener array.
            addLifecycleListener(MapClearAction(this, 0))
            // Publish the backend modules as the global gdx instances.
            OooO0O0_2.OooO0O0 = this
            OooO0O0_2.OooO0o0 = getInput()
            OooO0O0_2.OooO0Oo = getAudio()
            OooO0O0_2.OooO0o = getFiles()
            OooO0O0_2.OooO0OO = getGraphics()
            OooO0O0_2.OooO0oO = getNet()

            // With false, the window flags stay unchanged.
            createWakeLock(false)
            // Applies the immersive flags to the graphics view; see useImmersiveMode for the API
            // 19 check.
            useImmersiveMode(true)
            if (getVersion() >= Build.VERSION_CODES.KITKAT) {
                StoreUtils.setImmersiveListener(this)
            }
            // Any keyboard type other than KEYBOARD_NOKEYS marks the keyboard as available to
            // input.
            if (mContext.resources.configuration.keyboard != Configuration.KEYBOARD_NOKEYS) {
                getInput().setKeyboardAvailable(true)
            }
            return graphics.view
        } else {
            o000O00_2.OooOOOO("LibGDX requires Android API Level 21 or later.")
            return null
        }
    }

    /**
     * The manager keeps one mContext and one gdx, so each new view instance replaces the fields
     * the earlier one set.
     */
    override fun createViewInstance(reactContext: ThemedReactContext): View? {
        mContext = reactContext
        val gdx = MapRenderView(reactContext)
        this.gdx = gdx
        // A default-constructed MapPayload supplies the whole configuration.
        return initializeForView(gdx, MapPayload())
    }

    override fun getApplicationListener(): ApplicationListener {
        return listener
    }

    override fun getApplicationLogger(): ApplicationLogger {
        return mApplicationLogger
    }

    override fun setApplicationLogger(applicationLogger: ApplicationLogger) {
        mApplicationLogger = applicationLogger
    }

    override fun getType(): Application.ApplicationType {
        return Application.ApplicationType.Android
    }

    override fun getVersion(): Int {
        return Build.VERSION.SDK_INT
    }

    /**
     * Used Java heap is total minus free; for example 64 MB total with 16 MB free reports 48 MB.
     */
    override fun getJavaHeap(): Long {
        return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()
    }

    override fun getNativeHeap(): Long {
        return Debug.getNativeHeapAllocatedSize()
    }

    override fun getPreferences(name: String?): Preferences {
        mContext.getSharedPreferences(name, Context.MODE_PRIVATE)
        return AppSupportUtils()
    }

    override fun getClipboard(): Clipboard {
        return clipboard
    }

    /**
     * Locks on getRunnables(), which is mRunnables itself, then calls OooO0o0 on the published
     * graphics holder while still holding that lock.
     */
    override fun postRunnable(runnable: Runnable?) {
        synchronized(getRunnables()) {
            mRunnables.add(runnable)
            OooO0O0_2.OooO0OO.OooO0o0()
        }
    }

    override fun exit() {}

    override fun removeLifecycleListener(listener: LifecycleListener?) {
        synchronized(mLifecycleListeners) {
            mLifecycleListeners.removeValue(listener, true)
        }
    }

    override fun getAudio(): Audio {
        return audio
    }

    override fun getInput(): AndroidInput {
        return mInput
    }

    override fun getFiles(): Files {
        return files
    }

    override fun getGraphics(): Graphics {
        return graphics
    }

    override fun getNet(): Net {
        return net
    }

    /**
     * A message prints when the current level is at least the call's threshold: error needs 1, log
     * 2, debug 3, so setLogLevel(1) keeps only errors and 0 silences all.
     */
    override fun log(tag: String?, message: String) {
        if (getLogLevel() >= LOG_INFO) Log.i(tag, message)
    }

    override fun log(tag: String?, message: String?, exception: Throwable?) {
        if (getLogLevel() >= LOG_INFO) Log.i(tag, message, exception)
    }

    override fun error(tag: String?, message: String?) {
        // With error logging on, a null message throws NullPointerException from the !! operator.
        if (getLogLevel() >= LOG_ERROR) Log.e(tag, message!!)
    }

    override fun error(tag: String?, message: String?, exception: Throwable?) {
        if (getLogLevel() >= LOG_ERROR) Log.e(tag, message, exception)
    }

    override fun debug(tag: String, message: String, exception: Throwable?) {
        if (getLogLevel() >= LOG_DEBUG) Log.d(tag, message, exception)
    }

    override fun debug(tag: String, message: String) {
        if (mLogLevel >= LOG_DEBUG) Log.d(tag, message)
    }

    override fun getHandler(): Handler {
        return mHandler
    }

    /**
     * Returns null whenever React has no current activity, for example while the app is in the
     * background.
     */
    override fun getWindowManager(): WindowManager? {
        val activity = mContext.currentActivity
        if (activity != null) {
            return activity.windowManager
        }
        return null
    }

    override fun getApplicationWindow(): Window? {
        val activity = mContext.currentActivity
        if (activity != null) {
            return activity.window
        }
        return null
    }

    override fun getRunnables(): GdxArray<Runnable> {
        return mRunnables
    }

    override fun getExecutedRunnables(): GdxArray<Runnable> {
        return mExecutedRunnables
    }

    override fun getLifecycleListeners(): SnapshotArray<LifecycleListener> {
        return mLifecycleListeners
    }

    override fun getContext(): Context {
        return mContext
    }

    override fun startActivity(intent: Intent?) {
        mContext.startActivity(intent)
    }

    /**
     * The six flags hide the status and navigation bars and keep them hidden sticky; they are set
     * only when use is true on API 19+, and false never clears them.
     */
    override fun useImmersiveMode(use: Boolean) {
        val view = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        if (use && getVersion() >= 19) {
            graphics.view.systemUiVisibility = view
        }
    }

    override fun getLogLevel(): Int {
        return mLogLevel
    }

    override fun setLogLevel(logLevel: Int) {
        mLogLevel = logLevel
    }

    /**
     * Dropped without running when there is no current activity.
     */
    override fun runOnUiThread(runnable: Runnable?) {
        mContext.currentActivity?.runOnUiThread(runnable)
    }

    /**
     * Set by createViewInstance; each prop setter copies it into a local first so a concurrent
     * replacement cannot change it between the null check and the use.
     */
    var gdx: MapRenderView? = null

    /**
     * dataLock serializes the background setData workers; dataVersion counts setData calls so only
     * the newest one writes.
     */
    private val dataLock = Any()
    private val dataVersion = java.util.concurrent.atomic.AtomicLong()

    /**
     * Ignores the view argument and drops the alpha byte: 0xFF336699 becomes red 51/255 = 0.2,
     * green 102/255 = 0.4, blue 153/255 = 0.6, alpha 1.0.
     */
    override fun setBackgroundColor(view: View, backgroundColor: Int) {
        val gdx = this.gdx
        if (gdx != null) {
            gdx.backgroundColor = Color(
                ((0xff0000 and backgroundColor) shr 16) / 255.0f,
                ((0xff00 and backgroundColor) shr 8) / 255.0f,
                (backgroundColor and 0xff) / 255.0f,
                1.0f
            )
        }
    }

    @ReactProp(name = "data")
    fun setData(view: View, data: ReadableMap?) {
        // A null data prop is ignored, leaving the current map in place.
        if (data != null) {
            // The version is taken on the calling thread before the worker starts: calls getting 1
            // and 2 in quick order leave worker 1 finding dataVersion at 2 inside the lock and
            // doing nothing.
            val version = dataVersion.incrementAndGet()
            // Each call starts its own thread, so toHashMap and the comparison stay off the
            // calling thread.
            Thread {
                synchronized(dataLock) {
                val gdx = this.gdx
                if (gdx != null && version == dataVersion.get()) {
                    val map = data.toHashMap()
                    o0OoOo0_2.OooO0O0(
                        2, "@@@@@@@@setMapData on "
                    )
                    val mapData = gdx.mapData
                    // Skip the update when the new map data matches the current one.
                    if (mapData != null && map != null) {
                        // Values under originBase64MapData that are not strings count as null.
                        val last: String? = mapData["originBase64MapData"] as? String
                        val current: String? = map["originBase64MapData"] as? String

                        // Both values pass through the same o0000oo_2.OooOO0 call with the same
                        // arguments, so like results are compared below.
                        val firstMapString: String? = last?.let { o0000oo_2.OooOO0(56, 28, it) }
                        val endMapString: String? = current?.let { o0000oo_2.OooOO0(56, 28, it) }

                        // Skipping needs equal lengths plus equal, non-null derived strings; if
                        // both values are missing the lengths match as null but the derived
                        // strings are null, so the new map is still applied.
                        if (last?.length == current?.length) {
                            if (firstMapString != null && endMapString != null) {
                                if (firstMapString == endMapString) {
                                    o0OoOo0_2.OooO0O0(
                                        2, "@@@@@@@@setMapData return on "
                                    )
                                    // Leaves the worker lambda, releasing dataLock without
                                    // touching mapData or mapDirty.
                                    return@Thread
                                }
                            }
                        }
                    }
                    // Reached on the first load (mapData null) and whenever the check above found
                    // a difference.
                    gdx.mapData = map
                    gdx.mapDirty = true
                }
                }
            }.start()
        }
    }

    @ReactProp(name = "isDarkMode")
    fun setIsDarkMode(view: View, isDarkMode: Boolean?) {
        val gdx = this.gdx
        if (gdx != null) {
            // The prop is nullable, so null versus a stored false counts as a change: darkMode is
            // set to false again and the map is still marked dirty.
            if (isDarkMode != gdx.darkMode) {
                gdx.darkMode = (isDarkMode == true)
                val mb = gdx.modelBatch
                // applyMaterials runs only once gdx.modelBatch exists; before that only the dirty
                // flag is set.
                if (mb != null) {
                    gdx.applyMaterials()
                }
                gdx.mapDirty = true
            }
        }
    }

    @ReactProp(name = "mapMode")
    fun setMapMode(view: View, mapMode: String?) {
        val gdx = this.gdx
        if (gdx != null) {
            // A null mode is ignored; any non-null string, even one equal to the current mode,
            // sets it and marks the map dirty.
            mapMode?.let {
                gdx.mode = mapMode
                gdx.mapDirty = true
            }
        }
    }

    companion object {
        /**
         * Runs once when the class is first initialized, so the native libraries are loaded before
         * any view instance is built.
         */
        init {
            Log.d(TAG, "load GdxNativesLoader so")
            GdxNativesLoader.load()
        }

        const val NAME: String = "RR3DMapView"
        private const val TAG: String = "RR3DMapView"
        /**
         * Levels are ordered so higher values let more through; see the log and error methods for
         * the thresholds.
         */
        private const val LOG_ERROR = 1
        private const val LOG_INFO = 2
        private const val LOG_DEBUG = 3
    }
}
