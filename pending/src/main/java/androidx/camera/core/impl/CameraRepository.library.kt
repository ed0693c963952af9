// Cut from src/main/java/androidx/camera/core/impl/CameraRepository.kt (first-commit text, lines unchanged): members/branches of this R8-merged class
// that only library code used; no project caller creates or calls them.
package androidx.camera.core.impl

import androidx.compose.runtime.OooOo_2
import androidx.compose.runtime.o00O00_2
import androidx.compose.runtime.o0ooOOo_2
import androidx.compose.ui.graphics.o00oO0o_2
import com.google.common.reflect.o0Oo0oo_2
import kotlin.jvm.internal.Ref

// --- was lines 86-93: compose-runtime outlined helpers nothing calls (rememberColor, newObjectRef, appendColor, withFlag, runAndUpdate, invokeAndEnd)
        @JvmStatic
        fun rememberColor(
            color: Long,
            ChFunction: o0ooOOo_2
        ): o00O00_2 {
            return ChFunction.OooO00o(o00oO0o_2(color))
        }


// --- was lines 168-175: compose-runtime outlined helpers nothing calls (rememberColor, newObjectRef, appendColor, withFlag, runAndUpdate, invokeAndEnd)
        @JvmStatic
        fun newObjectRef(result: Any?): Ref.ObjectRef<Any?> {
            // result only goes to kotlin.OooOOO0_2.OooO0O0. The returned ref is new, and its
            // element is not set from result.
            kotlin.OooOOO0_2.OooO0O0(result)
            return Ref.ObjectRef<Any?>()
        }


// --- was lines 182-204: compose-runtime outlined helpers nothing calls (rememberColor, newObjectRef, appendColor, withFlag, runAndUpdate, invokeAndEnd)
        @JvmStatic
        fun appendColor(color: Long, string: String, stringBuilder: StringBuilder) {
            stringBuilder.append(o00oO0o_2.OooO(color))
            stringBuilder.append(string)
        }

        @JvmStatic
        fun withFlag(
            changed: Int,
            block: Function2<Any?, Any?, Unit>,
            composer: OooOo_2,
            flag: Boolean
        ) {
            block.invoke(composer, changed)
            composer.OoooO(flag)
        }

        @JvmStatic
        fun runAndUpdate(target: o0Oo0oo_2, value: Long) {
            target.OooOO0o().OooO()
            target.OooOooo(value)
        }


// --- was lines 212-217: compose-runtime outlined helpers nothing calls (rememberColor, newObjectRef, appendColor, withFlag, runAndUpdate, invokeAndEnd)
        @JvmStatic
        fun invokeAndEnd(function: Function2<Any?, Any?, Unit>, composer: Composer, changed: Int) {
            function.invoke(composer, changed)
            composer.OooOOOo()
        }

