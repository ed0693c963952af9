package app.typeface

import android.graphics.Rect
import android.graphics.Typeface
import androidx.camera.core.imagecapture.ImageCaptureControl
import androidx.camera.core.processing.Operation
import androidx.compose.ui.text.font.PlatformTypefaces
import androidx.compose.ui.text.font.o00Oo0_2
import androidx.compose.ui.text.font.o0OoOo0_2
import androidx.customview.widget.FocusStrategy.BoundsAdapter
import androidx.lifecycle.viewmodel.CreationExtras.Key
import androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback
import androidx.room.migration.AutoMigrationSpec
import com.bumptech.glide.Glide.RequestOptionsFactory
import com.bumptech.glide.load.engine.cache.OooOOO_2
import com.bumptech.glide.request.OooO0o_2
import com.bumptech.glide.util.pool.FactoryPools.Factory
import decrypt.SecretDecryptUtils
import o0OoOo0.Logger2
import o0OoOo0.oo0O_2
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.LinkedHashSet
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign

class TypefaceFactory : ImageCaptureControl, Operation<Any?, Any?>, PlatformTypefaces, BoundsAdapter<Any>, Key<Any>, DiagnosticsCallback, AutoMigrationSpec, RequestOptionsFactory, Factory<Any?> {
    constructor() {
        LinkedHashSet<Any?>(20)
    }

    constructor(marker: Int)

    fun isSupported(sequence: CharSequence): Boolean {
        return false
    }

    override fun OooO00o(family: o00Oo0_2, weight: o0OoOo0_2, style: Int): Typeface {
        var familyName: String = family.OooO0o
        // Weight class (weight / 100) selects the family name suffix; 4 and 6..7 get none
        val weightClass = weight.Ooooooo / 100
        if (weightClass >= 0 && weightClass < 2) {
            familyName = familyName + "-thin"
        } else if (2 <= weightClass && weightClass < 4) {
            familyName = familyName + "-light"
        } else if (weightClass != 4) {
            if (weightClass == 5) {
                familyName = familyName + "-medium"
            } else if ((6 > weightClass || weightClass >= 8) && 8 <= weightClass && weightClass < 11) {
                familyName = familyName + "-black"
            }
        }
        // An empty family with no suffix skips this lookup and goes straight to the unsuffixed
        // fallback below.
        val fromSystem = if (familyName.length == 0) null else createTypeface(
            familyName = familyName,
            weight = weight,
            style = style
        )
        // A result equal to a platform default means the suffixed family was not found
        val platformDefaultTypeface =
            if ((fromSystem == null || fromSystem == Typeface.create(
                    Typeface.DEFAULT,
                    SecretDecryptUtils.getTypefaceStyle(weight, style)
                ) || fromSystem == createTypeface(
                    familyName = null,
                    weight = weight,
                    style = style
                ))
            ) null else fromSystem
        // Falls back to the family name without any weight suffix.
        return platformDefaultTypeface ?: createTypeface(
            familyName = family.OooO0o,
            weight = weight,
            style = style
        )
    }

    override fun OooO0O0(weight: o0OoOo0_2, style: Int): Typeface {
        return createTypeface(familyName = null, weight = weight, style = style)
    }

    /**
     * Throws ClassCastException when node is not an oo0O_2.
     */
    override fun OooO0OO(node: Any, focusRect: Rect) {
        (node as oo0O_2).OooO0oO(focusRect)
    }

    override fun OooO0o() {}

    override fun OooO0oO(type: Int, item: Any?) {}

    /**
     * Returns null, after logging, when the runtime has no SHA-256 digest.
     */
    override fun create(): Any? {
        return try {
            OooOOO_2(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            Logger2.logError(e)
            null
        }
    }

    override fun build(): OooO0o_2 {
        return OooO0o_2()
    }


    companion object {
        /**
         * Piecewise linear interpolation of |x| over the knots, keeping the sign of x.
         */
        @JvmStatic
        fun interpolateSpline(x: Float, knots: FloatArray, controlPoints: FloatArray): Float {
            val pointSign: Float
            val point: Float
            val x1: Float
            val y1: Float
            val x2: Float
            val y2: Float
            val t: Float
            val absX = abs(x.toDouble()).toFloat()
            // A zero x has sign 0, so the interpolated result for it is 0.
            val xSign = sign(x.toDouble()).toFloat()
            // Arrays.binarySearch needs knots sorted ascending and non-empty, and controlPoints
            // needs an entry for each knot.
            val indexOfKey = Arrays.binarySearch(knots, absX)
            if (indexOfKey >= 0) {
                return controlPoints[indexOfKey] * xSign
            }
            // Insertion point: the index of the first knot greater than absX.
            val index = -(indexOfKey + 1)
            if (index + -1 >= knots.size - 1) {
                // Above knots domain
                val knotsInRange = knots[knots.size - 1]
                val pointsInRange = controlPoints[knots.size - 1]
                // Avoid dividing by a zero last knot
                if (knotsInRange == 0.0f) {
                    return 0.0f
                }
                // Extrapolates along the line through the origin and the last point, using signed
                // x; knots [1, 2], points [10, 30] and x = 3 give 30 / 2 * 3 = 45.
                return pointsInRange / knotsInRange * x
            }
            if (index + -1 != -1) {
                // Within knots domain
                pointSign = xSign
                point = absX
                x1 = knots[index + -1]
                x2 = knots[index]
                y1 = controlPoints[index + -1]
                y2 = controlPoints[index]
            } else {
                // Force first coordinate (0,0)
                x1 = 0.0f
                y1 = 0.0f
                // Below the first knot: knots [2], points [10] and x = -1 give t = 0.5 and a
                // result of -5.
                pointSign = xSign
                point = absX
                x2 = knots[0]
                y2 = controlPoints[0]
            }
            // Repeated knots would make the divisor zero; t = 0 then picks y1.
            if (x1 == x2) {
                t = 0.0f
            } else {
                t = (point - x1) / (x2 - x1)
            }

            // Keeps t within [0, 1].
            val mt = max(0.0, min(1.0, t.toDouble())).toFloat()

            return ((y2 - y1) * mt + y1) * pointSign
        }

        @JvmStatic
        fun createTypeface(familyName: String?, weight: o0OoOo0_2, style: Int): Typeface {
            // Only style 0 with weight o00O0O_2 and no family returns the shared Typeface.DEFAULT.
            return if (style == 0 &&
                weight == o0OoOo0_2.o00O0O_2 &&
                (familyName.isNullOrEmpty())
            ) {
                Typeface.DEFAULT
            } else {
                val typefaceStyle = SecretDecryptUtils.getTypefaceStyle(
                    weight,
                    style
                )
                // An empty family name is treated like null and takes the platform default for the
                // computed style.
                if (!familyName.isNullOrEmpty()) Typeface.create(
                    familyName,
                    typefaceStyle
                ) else Typeface.defaultFromStyle(typefaceStyle)
            }
        }
    }

}
