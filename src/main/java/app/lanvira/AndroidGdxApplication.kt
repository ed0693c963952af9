/*
 * Adapts libGDX's Android backend to a view hosted inside a React Native ThemedReactContext.
 * initializeForView must run first: it builds the graphics, input, audio, files and net
 * subsystems, points the global Gdx fields at them and attaches this instance to RenderLoop.main.
 * Most getters read lateinit fields and throw UninitializedPropertyAccessException if called
 * before then. Work posted from any thread goes into runnables under a lock and wakes the loop,
 * while runOnUiThread and exit go through a handler on the main looper. dispose() takes effect
 * once: it drops the listener and context, empties the queues and detaches from the loop.
 */
package app.lanvira

import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.Window
import android.view.WindowManager
import app.logging.Logger2
import app.map.render.AudioLifecycleListener
import com.badlogic.gdx.Application
import com.badlogic.gdx.ApplicationListener
import com.badlogic.gdx.Graphics
import com.badlogic.gdx.LifecycleListener
import com.badlogic.gdx.backends.android.AndroidApplicationBase
import com.badlogic.gdx.backends.android.AndroidInput
import com.badlogic.gdx.utils.Array
import com.badlogic.gdx.utils.SnapshotArray
import com.facebook.react.uimanager.ThemedReactContext
import com.google.firebase.RenderLoop
import com.zenreno.smart.react.mapv2.view.MapRenderer
import com.badlogic.gdx.backends.android.AndroidAudio as GdxAudio
import com.badlogic.gdx.backends.android.AndroidFiles as GdxFiles
import gdxbackend.GdxGraphics
import com.badlogic.gdx.backends.android.AndroidInput as GdxInput
import com.badlogic.gdx.backends.android.AndroidNet as GdxNet
import okio.Throwables
import android.content.ContextWrapper
import android.content.Intent
import android.os.Debug
import android.os.Looper
import android.view.View
import com.badlogic.gdx.ApplicationLogger
import com.badlogic.gdx.Files
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Net
import com.badlogic.gdx.Preferences
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration
import com.badlogic.gdx.backends.android.AndroidApplicationLogger
import com.badlogic.gdx.backends.android.AndroidClipboard
import com.badlogic.gdx.backends.android.AndroidPreferences
import com.badlogic.gdx.backends.android.DefaultAndroidAudio
import com.badlogic.gdx.backends.android.DefaultAndroidFiles
import com.badlogic.gdx.backends.android.DefaultAndroidInput
import com.badlogic.gdx.utils.Clipboard
import com.badlogic.gdx.utils.GdxNativesLoader

/**
 * reactContext is the only source of Context, Window and WindowManager; once dispose() sets it to
 * null, the window lookups return null.
 */
class AndroidGdxApplication(private var reactContext: ThemedReactContext?) : AndroidApplicationBase {
    private lateinit var graphics: GdxGraphics
    private lateinit var input: GdxInput
    private lateinit var audio: GdxAudio
    private lateinit var files: GdxFiles
    private lateinit var net: GdxNet
    /**
     * Set by initializeForView and cleared by dispose, so getApplicationListener returns null
     * outside that span.
     */
    private var listener: MapRenderer? = null

    /**
     * Volatile, so a thread reading the flag sees dispose()'s write; the check-and-set itself runs
     * under the monitor of the synchronized dispose().
     */
    @Volatile
    private var disposed: Boolean = false

    private lateinit var mHandler: Handler
    private val runnables: Array<Runnable> = Array()
    private val executedRunnables: Array<Runnable> = Array()
    private val lifecycleListeners: SnapshotArray<LifecycleListener> = SnapshotArray()
    /**
     * Registered in initializeForView and removed in dispose, so it sits in lifecycleListeners
     * only while the instance is live.
     */
    private val disposeListener: AudioLifecycleListener = AudioLifecycleListener(this, 1)

    @Synchronized
    fun dispose() {
        if (disposed) {
            return
        }
        disposed = true
        // dispose() may run before initializeForView; without this check, reading the lateinit
        // graphics would throw.
        if (::graphics.isInitialized) {
            graphics.release()
        }

        listener = null
        reactContext = null

        synchronized(runnables) {
            runnables.clear()
        }
        // The render thread runs executedRunnables outside the lock, so they are cleared there,
        // after any frame under way.
        RenderLoop.main.detach(this) {
            executedRunnables.clear()
        }

        removeLifecycleListener(disposeListener)
    }

    override fun addLifecycleListener(listener: LifecycleListener?) {
        synchronized(lifecycleListeners) {
            lifecycleListeners.add(listener)
        }
    }

    override fun error(tag: String?, message: String?, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }

    override fun getApplicationListener(): ApplicationListener? {
        listener?.let {
            return it
        } ?: run {
            Logger2.logError("must call AndroidViewApplication initialize")
            return null
        }
    }

    override fun getApplicationWindow(): Window? {
        return reactContext?.currentActivity?.window
    }

    override fun getContext(): Context? {
        reactContext?.applicationContext?.let {
            return it
        }
        // Reached when reactContext is null, as after dispose, or has no application context; the
        // null return happens only if this call returns, and callers that apply !! would then
        // throw NullPointerException.
        Throwables.throwMissingValue()
        return null
    }

    override fun getExecutedRunnables(): Array<Runnable> {
        return executedRunnables
    }

    override fun getGraphics(): Graphics {
        return graphics
    }

    override fun getHandler(): Handler {
        return mHandler
    }

    override fun getInput(): AndroidInput {
        return input
    }

    override fun getLifecycleListeners(): SnapshotArray<LifecycleListener> {
        return lifecycleListeners
    }

    /**
     * This getter and getExecutedRunnables hand out the live arrays, not copies, so other code
     * must lock runnables the same way postRunnable does.
     */
    override fun getRunnables(): Array<Runnable> {
        return runnables
    }

    override fun getType(): Application.ApplicationType {
        return Application.ApplicationType.Android
    }

    override fun getWindowManager(): WindowManager? {
        return reactContext?.currentActivity?.windowManager
    }

    override fun log(tag: String?, message: String?, throwable: Throwable?) {
        Log.i(
            tag,
            message,
            throwable,
        )
    }

    override fun postRunnable(runnable: Runnable?) {
        synchronized(runnables) {
            runnables.add(runnable)
            // wakeUp is called inside the lock, right after the add, so the new runnable is
            // already queued when the loop is woken.
            RenderLoop.main.wakeUp()
        }
    }

    override fun removeLifecycleListener(listener: LifecycleListener?) {
        synchronized(lifecycleListeners) {
            // With identity set to true, values are compared with ==, so only the very instance
            // added is removed, and only its first occurrence.
            lifecycleListeners.removeValue(listener, true)
        }
    }

    override fun useImmersiveMode(use: Boolean) {
    }

    override fun error(tag: String?, message: String?) {
        // Unlike the three-argument overload, a null message throws NullPointerException at the
        // !!; error and log also bypass logLevel and applicationLogger and write straight to
        // android.util.Log.
        Log.e(tag, message!!)
    }

    override fun log(tag: String?, message: String?) {
        Log.i(tag, message!!)
    }

    private var logLevel: Int = Application.LOG_INFO
    private var applicationLogger: ApplicationLogger = AndroidApplicationLogger()
    private var clipboard: Clipboard? = null

    /**
     * Builds the backend for [listener] and returns the view it draws into; from now on the
     * runnables posted here and the listener's frames run on RenderLoop.main.
     */
    fun initializeForView(listener: MapRenderer, config: AndroidApplicationConfiguration = AndroidApplicationConfiguration()): View {
        // Throws NullPointerException if getContext() returns null, so reactContext must still be
        // set when this runs.
        val context = getContext()!!
        graphics = GdxGraphics(this, config)
        // Input takes graphics.view, so graphics must be built first.
        input = createInput(this, context, graphics.view, config)
        audio = createAudio(context, config)
        // The true argument is libGDX's useExternalFiles flag, which enables external storage
        // paths.
        files = DefaultAndroidFiles(context.assets, ContextWrapper(context), true)
        net = GdxNet(this, config)
        this.listener = listener
        // A main-looper handler, so runOnUiThread and exit run their work on the Android main
        // thread whichever thread calls them.
        mHandler = Handler(Looper.getMainLooper())
        addLifecycleListener(disposeListener)
        // These globals are process-wide: a second instance initialized later overwrites them, and
        // dispose() does not reset them.
        Gdx.app = this
        Gdx.input = input
        Gdx.audio = audio
        Gdx.files = files
        Gdx.graphics = graphics
        Gdx.net = net
        // Attached last, once every lateinit field and Gdx global is set.
        RenderLoop.main.attach(this)
        return graphics.view
    }

    override fun createAudio(context: Context, config: AndroidApplicationConfiguration): GdxAudio =
        DefaultAndroidAudio(context, config)

    override fun createInput(application: Application, context: Context, view: Any, config: AndroidApplicationConfiguration): GdxInput =
        DefaultAndroidInput(application, context, view, config)

    override fun getAudio(): GdxAudio = audio

    override fun getFiles(): Files = files

    override fun getNet(): Net = net

    override fun runOnUiThread(runnable: Runnable) {
        mHandler.post(runnable)
    }

    override fun startActivity(intent: Intent) {
        getContext()?.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun debug(tag: String?, message: String?) {
        // logLevel starts at LOG_INFO (2), below LOG_DEBUG (3), so debug output is dropped until
        // setLogLevel(Application.LOG_DEBUG) is called.
        if (logLevel >= Application.LOG_DEBUG) applicationLogger.debug(tag, message)
    }

    override fun debug(tag: String?, message: String?, throwable: Throwable?) {
        if (logLevel >= Application.LOG_DEBUG) applicationLogger.debug(tag, message, throwable)
    }

    override fun setLogLevel(logLevel: Int) {
        this.logLevel = logLevel
    }

    override fun getLogLevel(): Int = logLevel

    override fun setApplicationLogger(applicationLogger: ApplicationLogger) {
        this.applicationLogger = applicationLogger
    }

    override fun getApplicationLogger(): ApplicationLogger = applicationLogger

    override fun getVersion(): Int = android.os.Build.VERSION.SDK_INT

    /**
     * Returns used Java heap in bytes: with 64 MB total and 20 MB free, this returns 44 MB.
     */
    override fun getJavaHeap(): Long = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()

    override fun getNativeHeap(): Long = Debug.getNativeHeapAllocatedSize()

    override fun getPreferences(name: String): Preferences =
        AndroidPreferences(getContext()!!.getSharedPreferences(name, Context.MODE_PRIVATE))

    /**
     * The clipboard is created on the first call and cached in the field for later calls.
     */
    override fun getClipboard(): Clipboard =
        clipboard ?: AndroidClipboard(getContext()!!).also { clipboard = it }

    override fun exit() {
        // Posted to the main thread rather than called directly, so dispose() runs there after the
        // main thread's current work; a repeated exit is ignored through the disposed flag.
        mHandler.post { dispose() }
    }

    companion object {
        // libGDX's native math and image code, loaded before the first map view, as its Android
        // application does.
        init {
            GdxNativesLoader.load()
        }
    }
}
