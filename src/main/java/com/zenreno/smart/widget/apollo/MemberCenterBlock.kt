/*
 * A card view that inflates its own layout and fills a background image, a corner mark and a title
 * from XML attributes. The constructor keeps the chosen resource IDs and the title in fields.
 * updateAppearance reads those fields later to reload both drawables and re-tint the title, so it
 * redraws only the parts the XML set. It also always resets the card's own background.
 */
package com.zenreno.smart.widget.apollo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.zenreno.smart.R
import com.zenreno.smart.utils.AppUiUtils as AnalyticsConfig

import kotlin.jvm.JvmOverloads

open class MemberCenterBlock @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private lateinit var ivCenterBg: ImageView
    private lateinit var ivCenterMark: ImageView
    private lateinit var tvCenterTitle: TextView

    /**
     * -1 means XML set no image, and updateAppearance skips reloading it.
     */
    var backgroundResId = -1
    var markResId = -1
    private var title: CharSequence = ""

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_view_block_member_center, this, true)
        ivCenterBg = findViewById(R.id.backgroundImage)
        ivCenterMark = findViewById(R.id.markImage)
        tvCenterTitle = findViewById(R.id.tv_title)

        // With no attrs the fields keep their defaults, and updateAppearance then resets only the
        // card background.
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.MemberCenterBlock)
            // Only attributes present in XML are visited, and getIndex maps each one back to the
            // styleable index that the when below matches.
            for (index in 0 until ta.getIndexCount()) {
                // styleable 下标：0 背景图，1 角标，2 标题
                when (val attr = ta.getIndex(index)) {
                    0 -> {
                        ta.getResourceId(attr, 0).let { resId ->
                            if (resId != 0) {
                                backgroundResId = resId
                                // The 16 dp radius is converted to pixels and applied only when a
                                // background is given.
                                AnalyticsConfig.setCornerRadius(ivCenterBg, AnalyticsConfig.dpToPx(16))
                                ivCenterBg.setImageResource(resId)
                            }
                        }
                    }
                    1 -> {
                        ta.getResourceId(attr, 0).let { resId ->
                            if (resId != 0) {
                                markResId = resId
                                ivCenterMark.setImageResource(resId)
                            }
                        }
                    }
                    2 -> {
                        val text: CharSequence = ta.getText(attr)
                        title = text
                        tvCenterTitle.text = text
                    }
                    else -> {
                        //do nothing
                    }
                }
            }
            // The typed array must be recycled only after every read above.
            ta.recycle()
        }
    }

    fun updateAppearance() {
        // This drawable is reset on every call, even when no attributes were set.
        background = ContextCompat.getDrawable(context, R.drawable.layout_shape_bg_item_member)
        if (backgroundResId > -1) {
            ivCenterBg.setImageDrawable(ContextCompat.getDrawable(context, backgroundResId))
        }
        if (markResId > -1) {
            ivCenterMark.setImageDrawable(ContextCompat.getDrawable(context, markResId))
        }
        // The theme color is applied only when XML gave a title, so an empty title keeps its old
        // color.
        if (title.isNotEmpty()) {
            tvCenterTitle.setTextColor(AnalyticsConfig.getThemeColor(this, R.attr.attr_title_color))
        }
    }

}
