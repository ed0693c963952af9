package text.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Paint.FontMetricsInt
import android.text.style.ReplacementSpan
import kotlinx.coroutines.o00000O
import util.DiscoverMallState
import kotlin.math.ceil

/**
 * Android Spanned 中的占位替换 Span，用于为富文本预留行内位置。
 *
 * 当前类只实现替换 Span 所需的测量逻辑，因此 [draw] 为空实现。
 * 该 Span 只负责“占位与度量”，不负责“视觉绘制”。
 *
 * @param widthValue 宽度数值。
 * - 当 [widthUnit] 为 [UNIT_FONT]（0）时：实际宽度 = [widthValue] × [fontSize]。
 * - 当 [widthUnit] 为 [UNIT_TEXT]（1）时：实际宽度 = [widthValue] × 当前文本大小。
 * @param widthUnit 宽度单位。
 * 取值：[UNIT_FONT] / [UNIT_TEXT]，其他值视为不支持的单位。
 * @param heightValue 高度数值。
 * - 当 [heightUnit] 为 [UNIT_FONT]（0）时：实际高度 = [heightValue] × [fontSize]。
 * - 当 [heightUnit] 为 [UNIT_TEXT]（1）时：实际高度 = [heightValue] × 当前文本大小。
 * @param heightUnit 高度单位。
 * 取值：[UNIT_FONT] / [UNIT_TEXT]，其他值视为不支持的单位。
 * @param fontSize 字体基准大小。
 * 当 [widthUnit]/[heightUnit] 使用 [UNIT_FONT] 时，用它作为尺寸换算的基准。
 * @param verticalAlign 占位在行内的垂直对齐方式。
 * 取值：
 * - 0：占位底部位于基线上；
 * - 1、4：占位顶部与 ascent 对齐；
 * - 2、5：占位底部与 descent 对齐；
 * - 3、6：占位在 ascent 与 descent 之间居中。
 */
class PlaceholderSpan(
    val widthValue: Float,
    val widthUnit: Int,
    val heightValue: Float,
    val heightUnit: Int,
    val fontSize: Float,
    val verticalAlign: Int,
) : ReplacementSpan() {

    companion object {
        /** 相对字体大小单位，代表自定义的 [fontSize] 的比例值。 */
        const val UNIT_FONT = 0
        /** 相对当前文本大小单位，代表当前文本大小的比例值。 */
        const val UNIT_TEXT = 1
    }

    /**
     * Rounded-up width from the last getSize call.
     */
    private var width = 0

    /** 占位高度，须在 [getSize] 测量之后读取。 */
    var height = 0
        get() {
            if (!laidOut) DiscoverMallState.failInvalidState("PlaceholderSpan is not laid out yet.")
            return field
        }
        private set

    /**
     * Set by getSize; reading it before the first measurement throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fontMetrics: FontMetricsInt

    // 是否已经过 getSize 测量。
    private var laidOut = false

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // 只负责占位，不做绘制。
    }

    /**
     * 获取该 span 的宽度，通过该方法占位。
     *
     * @return 该 span 占用的宽度。
     */
    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: FontMetricsInt?
    ): Int {
        // This is set before any early return, so once getSize has run the height getter no longer
        // fails, even when a unit is rejected below.
        laidOut = true
        val textSize = paint.textSize
        fontMetrics = paint.fontMetricsInt
        // Ascent is negative and descent is positive, so descent <= ascent means a line of zero or
        // negative height.
        if (fontMetrics.descent <= fontMetrics.ascent) {
            DiscoverMallState.failInvalidArgument("Invalid fontMetrics: line height can not be negative.")
        }

        // 确定宽度。
        val widthF: Float
        when (widthUnit) {
            UNIT_FONT -> {
                widthF = widthValue * fontSize
            }

            UNIT_TEXT -> {
                widthF = widthValue * textSize
            }

            else -> {
                DiscoverMallState.failUnsupported("Unsupported unit.")
                o00000O.OooO0Oo()
                return 0
            }
        }
        // Rounding up keeps the placeholder from being narrower than requested; 0.5 × 13 = 6.5
        // becomes 7.
        width = ceil(widthF).toInt()

        // 确定高度。
        val heightF: Float
        when (heightUnit) {
            UNIT_FONT -> {
                heightF = heightValue * fontSize
            }

            UNIT_TEXT -> {
                heightF = heightValue * textSize
            }

            else -> {
                DiscoverMallState.failUnsupported("Unsupported unit.")
                o00000O.OooO0Oo()
                return 0
            }
        }
        // Rounded up like the width; 1.2 × 15.5 = 18.6 becomes 19.
        height = ceil(heightF).toInt()

        // 处理垂直对齐。
        fm?.let { things ->
            things.ascent = fontMetrics.ascent
            things.descent = fontMetrics.descent
            things.leading = fontMetrics.leading
            when (verticalAlign) {
                // 占位底部位于基线上。
                0 ->
                    if (things.ascent > -height) {
                        // For example, with ascent -30 and height 40, ascent becomes -40, so the
                        // whole placeholder fits above the baseline.
                        things.ascent = -height
                    }

                // 占位顶部与 ascent 对齐。
                1, 4 ->
                    if (things.ascent + height > things.descent) {
                        // For example, with ascent -30, descent 8 and height 50, descent becomes
                        // 20.
                        things.descent = things.ascent + height
                    }

                // 占位底部与 descent 对齐。
                2, 5 ->
                    if (things.ascent > things.descent - height) {
                        // For example, with ascent -30, descent 8 and height 50, ascent becomes
                        // -42.
                        things.ascent = things.descent - height
                    }

                // 占位居中。
                3, 6 ->
                if (things.descent - things.ascent < height) {
                    // 行高小于占位高度时，上下对称扩展，使占位居中。
                    things.ascent -= (height - (things.descent - things.ascent)) / 2
                    // For example, with ascent -30, descent 8 and height 50, ascent becomes -36
                    // and descent 14. Integer division puts any odd extra pixel below.
                    things.descent = things.ascent + height
                }

                else -> DiscoverMallState.failInvalidArgument("Unknown verticalAlign.")
            }

            // 重新设定上下限。
            things.top = fontMetrics.top.coerceAtMost(things.ascent)
            things.bottom = fontMetrics.bottom.coerceAtLeast(things.descent)
        }
        if (!laidOut) DiscoverMallState.failInvalidState("PlaceholderSpan is not laid out yet.")
        // The returned width is the horizontal advance the layout reserves for the span.
        return width
    }
}
