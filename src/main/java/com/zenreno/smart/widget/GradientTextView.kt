/*
 * Paints a text view's glyphs with a diagonal linear gradient whose colours depend on the selected
 * state. The constructor reads up to four optional colours from the GradientTextView styleable.
 * onSizeChanged builds one gradient for selected text and one for unselected text from the current
 * size, and setSelected installs the matching one on the text Paint. A pair with a missing colour
 * yields a null shader, so that state draws with the plain text colour.
 */
package com.zenreno.smart.widget

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.zenreno.smart.R

open class GradientTextView : AppCompatTextView {
    /**
     * Each colour has a flag that marks whether it was supplied. Each shader is built only when both
     * of its colours are set.
     */
    private var startColor:Int = -1
    private var endColor:Int = -1
    private var selectedStartColor:Int = -1
    private var selectedEndColor:Int = -1
    private var startColorSet = false
    private var endColorSet = false
    private var selectedStartColorSet = false
    private var selectedEndColorSet = false

    private var selectedShader: LinearGradient? = null
    private var unselectedShader: LinearGradient? = null

    constructor(context: Context) : this(context,null)
    /**
     * The two-argument form supplies the platform textViewStyle as its default style attribute, so
     * inflated views keep standard text view styling.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context,attrs,android.R.attr.textViewStyle)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,attrs,defStyleAttr) {
        // Styleable indices: 1 is the unselected start, 0 the unselected end, 3 the selected start
        // and 2 the selected end; only attributes actually present set their flag.
        context.obtainStyledAttributes(attrs, R.styleable.GradientTextView, defStyleAttr, 0).apply {
            if(hasValue(1)) {
                startColor = getColor(1, Color.argb(0, 0, 0, 0))
                startColorSet = true
            }
            if(hasValue(0)) {
                endColor = getColor(0,Color.argb(0,0,0,0))
                endColorSet = true
            }
            if(hasValue(3)) {
                selectedStartColor = getColor(3,Color.argb(0,0,0,0))
                selectedStartColorSet = true
            }
            if(hasValue(2)) {
                selectedEndColor = getColor(2,Color.argb(0,0,0,0))
                selectedEndColorSet = true
            }
            recycle()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        selectedShader = when {
            !selectedEndColorSet || !selectedStartColorSet -> {
                null
            }
            else -> {
                // Runs from the top-left to the bottom-right corner; CLAMP holds the end colours
                // beyond those two points.
                LinearGradient(0F,0F,width.toFloat(),height.toFloat(),selectedStartColor,selectedEndColor, Shader.TileMode.CLAMP)
            }
        }
        unselectedShader = when {
            !startColorSet || !endColorSet -> {
                null
            }
            else -> {
                LinearGradient(0F,0F,width.toFloat(),height.toFloat(),startColor,endColor, Shader.TileMode.CLAMP)
            }
        }
        // Reapplies the rebuilt shader for the current state. Until the first size change both
        // shaders are null, so earlier setSelected calls leave the paint without a shader.
        setSelected(isSelected)
    }

    override fun setSelected(selected: Boolean) {
        if(selected) {
            paint.shader = selectedShader
        } else {
            paint.shader = unselectedShader
        }
        super.setSelected(selected)
    }
}
