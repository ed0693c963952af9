// Cut from src/main/java/app/decode/AbstractDecoder.kt (first-commit text, lines unchanged): members/branches of this R8-merged class
// that only library code used; no project caller creates or calls them.
package app.decode

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.support.customtabs.ICustomTabsService
import android.view.View
import android.view.ViewParent
import androidx.compose.ui.modifier.OooO0o_2
import app.customtabs.ConfigHolder
import app.typeface.DeletePluginClickListener
import app.typeface.MapDataCallback
import app.typeface.PluginFileResultHandler
import app.typeface.ScanPayloadRunnable
import app.widget.OffsetConfig
import com.facebook.login.OooO0OO_2
import com.google.common.reflect.o0Oo0oo_2
import java.io.ByteArrayInputStream
import org.bouncycastle.pqc.crypto.xmss.o00oO0o_2

// --- was lines 233-261: library helpers nothing calls (buffer mode, object stream, custom-tabs session, offset listener) and the two compose-modifier decode hooks no subclass implements
        fun createBufferForMode(i: Int): LogWriter {
            // Only mode 1 gives MapDataCallback. Every other value, including 0 and negatives,
            // gives PluginFileResultHandler.
            if (i == 0 || i != 1) return PluginFileResultHandler()
            return MapDataCallback()
        }

        fun deserializeObject(bs: ByteArray, cls: Class<*>): Any? {
            try {
                val objectInputStream = o00oO0o_2(
                    cls, ByteArrayInputStream(bs)
                )
                val readObject = objectInputStream.readObject()
                // The read succeeds only when the stream is fully consumed and the object is an
                // instance of cls. Trailing bytes or another class lead to the stream error.
                if (objectInputStream.available() == 0) {
                    if (cls.isInstance(readObject)) {
                        return readObject
                    }
                    Logger2.throwStreamError("unexpected class found in ObjectInputStream")
                    return null
                }
                Logger2.throwStreamError("unexpected data found at end of ObjectInputStream")
                return null
            } catch (throwable: Throwable) {
                throw throwable
            }
        }


// --- was lines 420-500: library helpers nothing calls (buffer mode, object stream, custom-tabs session, offset listener) and the two compose-modifier decode hooks no subclass implements
        /** 会话不存在时本函数为 no-op */
        fun sendUriToCustomTab(uri: Uri) {
            // Binding runs and releases the lock before it is taken again here. A RemoteException
            // from the send is dropped, and the lock is still released.
            bindCustomTabsService()
            OooO0OO_2.OooO0OO.lock()
            val dialogFragment = OooO0OO_2.OooO0O0
            if (dialogFragment != null) {
                try {
                    val bindPhoneDialogFragment =
                        dialogFragment.o0OoOo0 as ICustomTabsService
                    bindPhoneDialogFragment.o0Oo0oo(
                        dialogFragment.ooOO as ConfigHolder,
                        uri
                    )
                } catch (e: RemoteException) {
                }
            }
            OooO0OO_2.OooO0OO.unlock()
        }

        /** 更新累积偏移量：遍历父视图链求和，仅在值变化时通知回调 */
        fun updateAccumulatedOffset(view: View, listener: DeletePluginClickListener) {
            val scroller: OffsetConfig? = listener.state.offsetConfig
            // A missing or disabled config leaves the stored offset unchanged.
            if (scroller == null || !scroller.enabled) {
                return
            }
            var accumulatedOffset = 0.0f
            var currentParent: ViewParent? = view.getParent()
            // This sums the offsets of ancestors that are Views and stops at the first parent that
            // is not a View.
            while ((currentParent as? View) != null) {
                accumulatedOffset += androidx.core.view.o0000O00_2.OooO(currentParent as View)
                currentParent = currentParent!!.getParent()
            }

            val state: ScanPayloadRunnable = listener.state
            // Listeners are notified only when the exact float total changes, so repeated passes
            // with no change stay silent.
            if (state.accumulatedOffset != accumulatedOffset) {
                state.accumulatedOffset = accumulatedOffset
                listener.notifyChanged()
            }
        }

        /** Creates the Custom Tabs session if none exists yet. */
        fun bindCustomTabsService() {
            // The lock lets only one session be created. If there is no client, nothing happens.
            // If the call fails or returns false, the session stays null, so the next call tries
            // again.
            OooO0OO_2.OooO0OO.lock()
            if (OooO0OO_2.OooO0O0 == null) {
                val client = OooO0OO_2.OooO00o
                if (client != null) {
                    val service = client.service
                    val callback = ConfigHolder()
                    // Attaching under the callback descriptor lets queryLocalInterface on this
                    // Binder return it in-process.
                    callback.attachInterface(callback, "android.support.customtabs.ICustomTabsCallback")
                    Handler(Looper.getMainLooper())

                    val started = try {
                        service.o000oooo(callback)
                    } catch (e: RemoteException) {
                        false
                    }
                    OooO0OO_2.OooO0O0 = if (started) {
                        o0Oo0oo_2(
                            service,
                            1,
                            callback,
                            client.serviceComponent
                        )
                    } else {
                        null
                    }
                }
            }
            OooO0OO_2.OooO0OO.unlock()
        }

// --- was lines 659-662: library helpers nothing calls (buffer mode, object stream, custom-tabs session, offset listener) and the two compose-modifier decode hooks no subclass implements
    abstract fun decodeWithModifier(modifier: OooO0o_2): Boolean

    abstract fun decodeWithModifierAsObject(modifier: OooO0o_2): Any?

