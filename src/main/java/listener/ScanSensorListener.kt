package listener

import android.util.Log
import com.getkeepsafe.relinker.ReLinker

/**
 * kind 7: ReLinker's logger for the native codec library load (RRCodecApi's fallback path); its
 * lines go to the debug log.
 */
class ScanSensorListener(val kind: Int) : ReLinker.Logger {
    override fun log(message: String?) {
        Log.d("RRCodecApi", message.orEmpty())
    }
}
