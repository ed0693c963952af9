/*
 * Draws cover-coloured patches over the view's corners with quarter-circle holes cut out, so what
 * lies beneath shows through rounded corners. Each size change builds two full-size masks: one of
 * quarter-circle wedges, one of cover-colour squares with the same radii. onDraw paints the
 * wedges, then the squares with SRC_OUT, which leaves only square pixels outside the arcs and
 * clears the wedges themselves. Until the first size change both masks are null and onDraw paints
 * nothing.
 */
package com.zenreno.smart.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.zenreno.smart.R

class CircularCoverView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Corner radii in pixels; each stays 0 when its attribute is absent, so that corner gets
     * neither a square nor a wedge.
     */
    private var topLeftRadius = 0
    private var bottomLeftRadius = 0
    private var topRightRadius = 0
    private var bottomRightRadius = 0
    private var coverColor: Int = Color.WHITE

    private val paint: Paint
    private val xfermode: PorterDuffXfermode
    private var squareCornerBitmap: Bitmap? = null
    private var roundCornerBitmap: Bitmap? = null

    init {

        // Attributes are read by position in the CircularCoverView styleable array; the cover
        // colour falls back to white.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircularCoverView)
        topLeftRadius =
            typedArray.getDimensionPixelSize(2, topLeftRadius)
        bottomLeftRadius =
            typedArray.getDimensionPixelSize(1, bottomLeftRadius)
        topRightRadius =
            typedArray.getDimensionPixelSize(4, topRightRadius)
        bottomRightRadius =
            typedArray.getDimensionPixelSize(3, bottomRightRadius)
        coverColor = typedArray.getColor(0, coverColor)
        typedArray.recycle()

        paint = Paint()
        paint.isFilterBitmap = false
        paint.style = Paint.Style.FILL
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
        // A hardware layer gives the view its own offscreen buffer, so the SRC_OUT pass clears
        // against this view's pixels only.
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    /**
     * Paints an r-by-r cover-colour square in each corner, r being that corner's radius; on a
     * 100x60 view with bottom-right radius 20 that square spans x 80..100, y 40..60.
     */
    private fun createSquareCornerBitmap(width: Int, height: Int): Bitmap {

        val mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val maskCanvas = Canvas(mask)
        val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        maskPaint.color = coverColor

        maskCanvas.drawRect(
            RectF(0f, 0f, topLeftRadius.toFloat(), topLeftRadius.toFloat()),
            maskPaint
        )
        maskCanvas.drawRect(
            RectF(
                0f,
                (getHeight() - bottomLeftRadius).toFloat(),
                bottomLeftRadius.toFloat(),
                getHeight().toFloat()
            ),
            maskPaint
        )
        maskCanvas.drawRect(
            RectF(
                (getWidth() - topRightRadius).toFloat(),
                0f,
                getWidth().toFloat(),
                topRightRadius.toFloat()
            ),
            maskPaint
        )
        maskCanvas.drawRect(
            RectF(
                (getWidth() - bottomRightRadius).toFloat(), (getHeight() - bottomRightRadius).toFloat(),
                getWidth().toFloat(), getHeight().toFloat()
            ),
            maskPaint
        )
        return mask
    }

    /**
     * Paints a 90-degree pie wedge per corner from an oval of size 2r whose centre sits r in from
     * both edges. Bottom-right radius 20 on 100x60: oval (60,20)-(100,60), centre (80,40); the
     * sweep from 0 to 90 degrees fills the quadrant toward that corner, the arc side of the
     * matching square.
     */
    private fun createRoundCornerBitmap(width: Int, height: Int): Bitmap {

        val mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val maskCanvas = Canvas(mask)
        val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        // This colour never shows: the SRC_OUT pass clears every pixel under an opaque wedge.
        maskPaint.color = 0xFFFFCC44.toInt()

        maskCanvas.drawArc(
            RectF(
                0f,
                0f,
                topLeftRadius * 2.toFloat(),
                topLeftRadius * 2.toFloat()
            ), 180f, 90f, true, maskPaint
        )
        maskCanvas.drawArc(
            RectF(
                0f,
                (getHeight() - bottomLeftRadius * 2).toFloat(),
                bottomLeftRadius * 2.toFloat(),
                getHeight().toFloat()
            ), 90f, 90f, true, maskPaint
        )
        maskCanvas.drawArc(
            RectF(
                (getWidth() - topRightRadius * 2).toFloat(),
                0f,
                getWidth().toFloat(), topRightRadius * 2.toFloat()
            ), 270f, 90f, true, maskPaint
        )
        maskCanvas.drawArc(
            RectF(
                (getWidth() - bottomRightRadius * 2).toFloat(), (getHeight() - bottomRightRadius * 2).toFloat(),
                getWidth().toFloat(), getHeight().toFloat()
            ), 0f, 90f, true, maskPaint
        )
        return mask
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        roundCornerBitmap?.run {
            canvas.drawBitmap(this, 0f, 0f, paint)
        }
        // SRC_OUT keeps the cover colour only outside the rounded corner arcs
        paint.xfermode = xfermode
        squareCornerBitmap?.run {
            canvas.drawBitmap(this, 0f, 0f, paint)
        }
        // Reset so the wedge pass on the next draw uses normal blending.
        paint.xfermode = null
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Both masks depend on width and height, so each size change rebuilds them.
        roundCornerBitmap = createRoundCornerBitmap(w, h)
        squareCornerBitmap = createSquareCornerBitmap(w, h)
    }

    fun setCoverColor(@ColorInt color: Int) {
        this.coverColor = color
        // Before layout only the colour is stored; onSizeChanged builds the masks with it later.
        if (width > 0 && height > 0) {
            roundCornerBitmap = createRoundCornerBitmap(width, height)
            squareCornerBitmap = createSquareCornerBitmap(width, height)
        }
        invalidate()
    }
}
