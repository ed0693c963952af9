/*
 * Maps a value through a piecewise linear curve made of sorted knots and matching control points,
 * mirrored for negative inputs. The curve is pinned to the origin below the first knot and
 * extended as a line through the origin beyond the last one. The instance part has two
 * constructors and an isSupported check that returns false for every input.
 */
package app.typeface

import java.util.Arrays
import java.util.LinkedHashSet
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign

class TypefaceFactory {
    constructor() {
        LinkedHashSet<Any?>(20)
    }

    constructor(marker: Int)

    fun isSupported(sequence: CharSequence): Boolean {
        return false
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
            // For x = 0 the sign is 0, so every branch returns 0.
            val xSign = sign(x.toDouble()).toFloat()
            // knots must be sorted ascending; a miss returns -(insertion point) - 1, which is
            // turned back into the insertion point below.
            val indexOfKey = Arrays.binarySearch(knots, absX)
            if (indexOfKey >= 0) {
                // With knots [1,2] and points [10,30], x = -2 returns -30.
                return controlPoints[indexOfKey] * xSign
            }
            val index = -(indexOfKey + 1)
            if (index + -1 >= knots.size - 1) {
                // Above knots domain
                val knotsInRange = knots[knots.size - 1]
                val pointsInRange = controlPoints[knots.size - 1]
                // Avoid dividing by a zero last knot
                if (knotsInRange == 0.0f) {
                    return 0.0f
                }
                // Beyond the last knot, the slope of the last point from the origin is applied to
                // signed x; x = 4 with the knots above gives 30/2*4 = 60.
                return pointsInRange / knotsInRange * x
            }
            // Insertion point 0 means |x| lies below the first knot.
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
                pointSign = xSign
                point = absX
                x2 = knots[0]
                y2 = controlPoints[0]
            }
            // Duplicate neighbouring knots give t = 0, returning y1 instead of dividing by zero.
            if (x1 == x2) {
                t = 0.0f
            } else {
                t = (point - x1) / (x2 - x1)
            }

            // Clamping keeps the result between y1 and y2.
            val mt = max(0.0, min(1.0, t.toDouble())).toFloat()

            // For x = -1.5 with knots [1,2] and points [10,30], t = 0.5, so the result is
            // (20*0.5+10)*-1 = -20.
            return ((y2 - y1) * mt + y1) * pointSign
        }
    }

}
