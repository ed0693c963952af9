/*
 * A ConstraintLayout that reads shadow settings from XML into a lazily created ShadowHelper and
 * answers the ShadowView queries from it. The init block fills the helper's fields, derives four
 * edge values from them, and builds a transparent fill paint that carries a shadow layer.
 * drawShadow then paints an offset, view-sized rectangle with that paint. When attrs is null
 * nothing is read, so the helper keeps whatever values it starts with and shadowPaint is not
 * assigned here.
 */
package com.zenreno.smart.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenreno.smart.R
import com.zenreno.smart.utils.AppUiUtils

open class ShadowConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ShadowView {

    private val shadowHelper: ShadowHelper by lazy { ShadowHelper(this) }

    init {
        attrs?.let {
            shadowHelper.apply {
                // The indices below are positions in the attributeIds8 styleable array. Each one
                // falls back to a resource dimension or a theme color when the attribute is
                // absent.
                val typedArray = view.context.obtainStyledAttributes(attrs, R.styleable.attributeIds8, defaultFlags, 0)
                shadowSpread = typedArray.getDimensionPixelSize(1, 0)
                shadowRadius = typedArray.getDimensionPixelSize(
                    2,
                    view.context.resources.getDimension(2131165371).toInt()
                )
                shadowDy = typedArray.getDimensionPixelSize(
                    3, view.context.resources.getDimension(2131165394)
                        .toInt()
                )
                shadowEnabled = typedArray.getBoolean(4, true)
                shadowAlpha = typedArray.getDimensionPixelSize(
                    5,
                    view.context.resources.getDimension(2131165453).toInt()
                )
                shadowColor = typedArray.getColor(
                    0,
                    AppUiUtils.getThemeColor(view.context, 2130968975, 0)
                )
                // The typed array has to be recycled once read; every value it produced is already
                // stored in the helper.
                typedArray.recycle()

                // The edge values are sums and differences of the read values. For example, dy 4,
                // spread 2 and radius 6 give left 2, top 6, right -2 and bottom 10.
                shadowLeft = shadowDy - shadowSpread
                shadowTop = shadowDy + shadowSpread
                shadowRight = shadowDy - shadowRadius
                shadowBottom = shadowDy + shadowRadius
                shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = Color.TRANSPARENT
                    style = Paint.Style.FILL
                    setShadowLayer(
                        shadowDy.toFloat(), shadowSpread.toFloat(), shadowRadius.toFloat(), shadowColor
                    )
                }
            }
        }
    }

    override fun isShadowEnabled() = mShadow.disabled

    override fun getShadowOffsetY() = mShadow.shadowRight

    override fun getShadowOffsetX() = mShadow.shadowLeft

    /**
     * Nothing is drawn unless the helper reports a shadow. The rectangle covers the view's bounds,
     * shifted by shadowLeft horizontally and shadowRight vertically.
     */
    override fun drawShadow(canvas: Canvas) {
        val view = mShadow.view
        if (mShadow.hasShadow()) {
            val mShadowRectF = Rect(0, 0, view.width, view.height)
            mShadowRectF.offset(mShadow.shadowLeft, mShadow.shadowRight)
            // shadowAlpha serves as the corner radius here. When the XML flag is off or the value
            // is 0 or less, a square rectangle is drawn; otherwise a value of 8 gives 8 px rounded
            // corners.
            if (!mShadow.shadowEnabled || mShadow.shadowAlpha <= 0) {
                canvas.drawRect(RectF(mShadowRectF), mShadow.shadowPaint!!)
            } else {
                val radius = mShadow.shadowAlpha.toFloat()
                canvas.drawRoundRect(RectF(mShadowRectF), radius, radius, mShadow.shadowPaint!!)
            }
        }
    }

    override fun shouldDrawShadow(): Boolean {
        return mShadow.hasShadow()
    }

    override fun getShadowPaddingBottom(): Int {
        return mShadow.shadowBottom
    }

    override fun getShadowPaddingRight(): Int {
        return mShadow.shadowTop
    }

    /**
     * Every read goes through the lazy delegate, so the first access, in init, is what creates the
     * helper.
     */
    private val mShadow: ShadowHelper
        get() = shadowHelper as ShadowHelper

    companion object {
        /**
         * Passed as defStyleAttr when the attributes are obtained, so 0 means no theme default
         * style is consulted.
         */
        const val defaultFlags = 0
    }
}
