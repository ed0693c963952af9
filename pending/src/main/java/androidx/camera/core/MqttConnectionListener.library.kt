// Cut from src/main/java/androidx/camera/core/MqttConnectionListener.kt (first-commit text, lines unchanged): members/branches of this R8-merged class
// that only library code used; no project caller creates or calls them.
package androidx.camera.core

import com.google.android.gms.measurement.internal.o0Oo0oo_2
import java.util.Collections

// --- was lines 38-53: kinds 0 (camera builder lists) and 1 (measurement event holder): nothing in the project builds them; kind 2 is the MQTT connect listener DeviceCache builds
    /**
     * Kind 0. The lists are read-only views over the builder's lists, not copies, so later changes
     * to those lists still show here.
     */
    constructor(builder: o00oO0o_2) {
        kind = 0
        first = Collections.unmodifiableList(builder.OooO00o)
        second = Collections.unmodifiableList(builder.OooO0O0)
        third = Collections.unmodifiableList(builder.OooO0OO)
        time = builder.OooO0Oo
    }

    constructor() {
        kind = 1
    }


// --- was lines 129-146: kinds 0 (camera builder lists) and 1 (measurement event holder): nothing in the project builds them; kind 2 is the MQTT connect listener DeviceCache builds

        /**
         * Builds a kind 1 holder. first is the name, second the origin, third the params and time
         * the timestamp.
         */
        @JvmStatic
        fun fromEvent(event: o0Oo0oo_2): o0ooOOo_2 {
            val name = event.Ooooooo
            val origin = event.ooOO
            val params: Bundle = event.o0OoOo0.OooO0oO()
            val timestamp = event.o00O0O
            return o0ooOOo_2().apply {
                this.first = name
                this.second = origin
                this.third = params
                this.time = timestamp
            }
        }

// --- was lines 149-161: kinds 0 (camera builder lists) and 1 (measurement event holder): nothing in the project builds them; kind 2 is the MQTT connect listener DeviceCache builds
    /**
     * The constructor takes name, params, origin and time in that order, not field order. The
     * params go in as a new Bundle copied from third.
     */
    fun toEvent(): o0Oo0oo_2 {
        return o0Oo0oo_2(
            first as String?,
            com.google.android.gms.measurement.internal.o00oO0o_2(Bundle(third as Bundle?)),
            second as String?,
            time
        )
    }

