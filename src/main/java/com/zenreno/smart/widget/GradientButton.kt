/*
 * Draws a pill-shaped gradient outline on top of a standard button's own rendering. Two horizontal
 * gradients are held in fields: one for the normal look and one shared by the disabled and pressed
 * looks. setEnabled, setPressed and onSizeChanged swap them into a single stroke Paint.
 * onSizeChanged rebuilds both gradients for the new width. onDraw moves the origin to the view
 * centre so that the gradients and the outline path, both built around the origin, line up with
 * the view.
 */
package com.zenreno.smart.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.zenreno.smart.R
import com.zenreno.smart.utils.AppUiUtils

class GradientButton : AppCompatButton {
    constructor(context: Context) : super(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The gradient runs from -width/2 to width/2 because onDraw translates the canvas to the view
     * centre. The shaders are rebuilt in onSizeChanged so that they follow the current width.
     */
    private fun createNormalShader() = LinearGradient(-width.toFloat() / 2F, 0F, width.toFloat() / 2F, 0F, AppUiUtils.getThemeColor(context,R.attr.colorGradientStart1,0), AppUiUtils.getThemeColor(context,R.attr.colorGradientEnd1,0), Shader.TileMode.MIRROR)

    /**
     * Built during construction, while width is still 0, so the gradient span starts degenerate;
     * onSizeChanged replaces it once the view has a size.
     */
    private var mNormalShader = createNormalShader()
    private fun createDisableShader() = LinearGradient(-width.toFloat() / 2F, 0F, width.toFloat() / 2F, 0F, AppUiUtils.getThemeColor(context,R.attr.colorGradientStart2,0), AppUiUtils.getThemeColor(context,R.attr.colorGradientEnd2,0), Shader.TileMode.MIRROR)

    private var mDisableShader = createDisableShader()
    private fun createStrokePaint(): Paint {
        val paint = Paint()
        // At creation the choice depends only on isEnabled; the pressed state is applied later by
        // setPressed and onSizeChanged.
        paint.shader = if (isEnabled) mNormalShader else mDisableShader
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = resources.getDimension(R.dimen.stroke4)
        paint.isAntiAlias = true
        return paint
    }

    private val gradientPaint by lazy {
        createStrokePaint()
    }

    // Pill-shaped outline centered on the origin, inset by the stroke width on every side
    private fun createOutlinePath(): Path {
        val path = Path()
        // arcR is half the inner width and innerHeight is the full inner height. Example with
        // width 200, height 60 and a 4px stroke: arcR = (200 - 8) / 2 = 96, innerHeight = 60 - 8 =
        // 52, rectW = 96 - 26 = 70. The straight edges then run from x = -70 to 70, and each end
        // cap is a half circle of radius 26 reaching x = ±96. Because the stroke is centred on the
        // path, its outer edge sits half a stroke inside the view.
        val arcR: Float = (width - resources.getDimension(R.dimen.stroke4) * 2F) / 2F
        val innerHeight: Float = height - resources.getDimension(R.dimen.stroke4) * 2F
        val rectW: Float = arcR - innerHeight / 2F
        path.moveTo(-rectW, -innerHeight / 2F)
        path.lineTo(rectW, -innerHeight / 2F)
        // Right cap: starts at the top (-90°) and sweeps 180° clockwise to the bottom; forceMoveTo
        // false joins it to the top edge with a line.
        path.arcTo(arcR - innerHeight, -innerHeight / 2F, arcR, innerHeight / 2F, -90F, 180F, false)
        path.lineTo(-rectW, innerHeight / 2F)
        // Left cap: starts at the bottom (90°) and sweeps back to the top, where close() meets the
        // starting point.
        path.arcTo(-arcR, -innerHeight / 2F, -arcR + innerHeight, innerHeight / 2F, 90F, 180F, false)
        path.close()
        return path
    }

    /**
     * Built once, on first access (normally the first onDraw), from the width and height at that
     * moment.
     */
    private val mPath by lazy {
        createOutlinePath()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mNormalShader = createNormalShader()
        mDisableShader = createDisableShader()
        // Pressing shows the disabled gradient, so both the enabled and the pressed flags decide
        // which rebuilt gradient goes onto the paint.
        gradientPaint.shader = if (isEnabled && !isPressed) mNormalShader else mDisableShader
        invalidate()
    }

     override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // super.onDraw paints the button's own content first, so the outline lands on top; save
        // and restore keep the translation from reaching later drawing.
        canvas.save()
        canvas.translate(width / 2F, height / 2F)
         canvas.drawPath(mPath, gradientPaint)
        canvas.restore()
    }


    /**
     * An enabled call always selects the normal gradient, even while the button is pressed.
     */
    override fun setEnabled(enabled: Boolean) {
        if (enabled) {
            gradientPaint.setShader(mNormalShader)
        } else {
            gradientPaint.setShader(mDisableShader)
        }
        invalidate()
        super.setEnabled(enabled)
    }

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        // Press feedback applies only while enabled; a disabled button keeps the disabled gradient
        // whatever its pressed state.
        if (isEnabled) {
            if (pressed) {
                gradientPaint.setShader(mDisableShader)
                invalidate()
            } else {
                gradientPaint.setShader(mNormalShader)
                invalidate()
            }
        }
    }
}
