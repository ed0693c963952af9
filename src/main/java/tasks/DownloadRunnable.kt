package tasks

import android.view.View
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.Promise
import com.zenreno.smart.react.PluginSDKModule

/**
 * Two plugin file tasks of PluginSDKModule, chosen by kind: 9 runs downloadFile (url into the
 * device's storage folder, answered through the Callback), 8 runs longScreenShot of a view that is
 * no ScrollView (a JPEG in the pictures folder, answered through the Promise).
 */
class DownloadRunnable private constructor(
    private val source: Any,
    private val module: PluginSDKModule,
    private val name: String,
    private val reply: Any,
    val kind: Int,
) : Runnable {

    constructor(url: String, module: PluginSDKModule, file: String, callback: Callback, kind: Int) :
        this(url as Any, module, file, callback as Any, kind)

    constructor(view: View, module: PluginSDKModule, fileName: String, promise: Promise, kind: Int) :
        this(view as Any, module, fileName, promise as Any, kind)

    override fun run() {
        if (kind == 8) {
            PluginSDKModule.runLongScreenShot(source as View, module, name, reply as Promise)
        } else {
            PluginSDKModule.runDownload(source as String, module, name, reply as Callback)
        }
    }
}
