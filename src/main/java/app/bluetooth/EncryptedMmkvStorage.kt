/*
 * Implements IUserStorage and keeps an Int kind set by its constructor, which ignores the marker
 * byte. Instance helpers turn library names into file names and pick a child view by drawing
 * order. Companion helpers run a 32-bit multiply-accumulate loop and parse JSON text into a
 * JsonElement.
 */
package app.bluetooth

import kotlinx.serialization.json.JsonElement as Agreement
import android.view.View
import android.view.ViewGroup
import com.facebook.react.views.view.ReactViewGroup
import com.zenreno.internal.common.user.IUserStorage
import com.zenreno.internal.common.util.JsonFormat

class EncryptedMmkvStorage : IUserStorage {

    /** Selects what [get] and [OooO00o] produce. */
    @JvmField
    val kind: Int

    constructor(kind: Int, marker: Byte) {
        this.kind = kind
    }

    /**
     * Names already of the form lib*.so pass through unchanged; others go to
     * System.mapLibraryName, so "foo" becomes "libfoo.so" on Android.
     */
    fun mapLibraryName(libraryName: String): String {
        if (libraryName.startsWith("lib") && libraryName.endsWith(".so")) {
            return libraryName
        }
        return System.mapLibraryName(libraryName)
    }

    fun getChildInDrawingOrder(parent: ViewGroup, index: Int): View {
        if (parent is ReactViewGroup) {
            // A ReactViewGroup may reorder its children by z-index, so the drawing index is first
            // mapped to the child's real position.
            return parent.getChildAt(parent.getZIndexMappedChildIndex(index))
        }
        return parent.getChildAt(index)
    }

    companion object {

        @JvmStatic
        fun computeFactor(modulus: Int, inverse: Int, bits: Int): Int {
            var result = 1
            var remaining = bits
            while (remaining >= 32) {
                // The Int product wraps to its low 32 bits, and the mask reads it as unsigned
                // before the Long multiply by modulus.
                result = (((0xffffffffL and (inverse * result).toLong()) * modulus + result) ushr 32).toInt()
                remaining -= 32
            }
            if (remaining > 0) {
                // Shift counts use their low five bits, so -1 ushr -remaining masks the low
                // remaining bits; for bits = 40, one full round runs, then remaining 8 gives mask
                // 0xFF and a final shift of 8.
                return (((0xffffffffL and ((inverse * result) and (-1 ushr -remaining)).toLong()) * modulus + result) ushr remaining).toInt()
            }
            return result
        }

        @JvmStatic
        fun deserialize(json: String): Agreement {
            // Uses the shared JsonFormat.delegate instance; malformed text makes decodeFromString
            // throw.
            val decodeFromString = JsonFormat.delegate.decodeFromString(
                Agreement.serializer(),
                json
            )
            return decodeFromString as Agreement
        }

    }


}
