/*
 * A settings-row view that inflates its own layout into itself, grabs the icon, title, dot,
 * subtitle and arrow children, then applies whichever SimpleSettingItem XML attributes were set to
 * those children. After construction, callers change the row through setters that write straight
 * to the child views. The subtitle hides itself whenever it is given empty text. The child
 * references are only assigned in init after inflation, so the setters rely on construction having
 * finished.
 */
package com.zenreno.smart.widget.apollo

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.facebook.drawee.view.SimpleDraweeView
import com.zenreno.smart.R
import resources.AboutClickListener

/**
 * attrs may be null, in which case no attributes are read and every child keeps the values from
 * the inflated layout.
 */
class SimpleSettingItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {
    lateinit var mIcon: SimpleDraweeView
    lateinit var mText: TextView
    lateinit var mDot: View
    lateinit var mSubTitle: TextView
    lateinit var mArrow: ImageView

    init {
        // Attaching to this view makes the inflated children searchable by the findViewById calls
        // below, so this must run first.
        LayoutInflater.from(context).inflate(R.layout.apollo_setting_item, this, true)
        mIcon = findViewById(R.id.apollo_setting_item_icon)
        mText = findViewById(R.id.apollo_setting_item_text)
        mDot = findViewById(R.id.apollo_setting_item_dot)
        mSubTitle = findViewById(R.id.apollo_setting_item_sub_title)
        mArrow = findViewById(R.id.apollo_setting_item_arrow)

        attrs?.also {
            val ta = context.obtainStyledAttributes(it, R.styleable.SimpleSettingItem)
            // Only attributes actually present in XML are visited, so any case missing from XML
            // leaves its child untouched.
            for (i in 0 until ta.indexCount) {
                // Indices into the SimpleSettingItem styleable array
                when (val attr = ta.getIndex(i)) {
                    0 -> { // icon height
                        mIcon.also {
                            val lp = it.layoutParams
                            lp.height = ta.getDimensionPixelSize(attr, ViewGroup.LayoutParams.WRAP_CONTENT)
                            // Reassigning the params makes the icon request a new layout with the
                            // changed height.
                            it.layoutParams = lp
                        }
                    }
                    1 -> { // icon end margin
                        // The cast relies on the icon being a direct child of this
                        // ConstraintLayout in the inflated layout.
                        val lp = mIcon.layoutParams as ConstraintLayout.LayoutParams
                        val margin = ta.getDimensionPixelSize(attr, -1)
                        // A margin of 0 is skipped just like the -1 default, so the margin from
                        // the layout stays in place.
                        if (margin > 0) {
                            lp.marginEnd = margin
                            mIcon.layoutParams = lp
                        }
                    }
                    2 -> { // icon start margin
                        val lp = mIcon.layoutParams as ConstraintLayout.LayoutParams
                        val margin = ta.getDimensionPixelSize(attr, -1)
                        if (margin > 0) {
                            lp.marginStart = margin
                            mIcon.layoutParams = lp
                        }
                    }
                    3 -> { // icon width
                        mIcon.also {
                            val lp = it.layoutParams
                            lp.width = ta.getDimensionPixelSize(attr, ViewGroup.LayoutParams.WRAP_CONTENT)
                            it.layoutParams = lp
                        }
                    }
                    4 -> { // icon drawable
                        val resId = ta.getResourceId(attr, 0)
                        // A resource id of 0 means no usable drawable, so the icon is hidden
                        // rather than left showing a stale image.
                        if (resId != 0) {
                            mIcon.setImageDrawable(AboutClickListener.getDrawable(context, resId))
                            mIcon.isVisible = true
                        } else {
                            mIcon.isVisible = false
                        }
                    }
                    5 -> { // arrow visibility
                        // A false value makes the arrow GONE, so it takes no space in the row.
                        val showArrow = ta.getBoolean(attr, true)
                        if (showArrow) {
                            mArrow.isVisible = true
                        } else {
                            mArrow.isVisible = false
                        }
                    }
                    6 -> { // arrow drawable
                        val resId = ta.getResourceId(attr, 0)
                        if (resId != 0) {
                            mArrow.setImageResource(resId)
                        }
                    }
                    7 -> { // subtitle
                        // Going through setSubTitle means an empty subtitle hides the view instead
                        // of showing a blank line.
                        setSubTitle(ta.getText(attr).toString())
                    }
                    8 -> { // title text
                        mText.text = ta.getText(attr)
                    }
                    9 -> { // title text size
                        // The value is already in pixels, so it is applied with COMPLEX_UNIT_PX to
                        // avoid scaling it a second time.
                        val size = ta.getDimensionPixelSize(attr, context.resources.getDimensionPixelSize(R.dimen.textSize15))
                        mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
                    }
                    10 -> { // title bottom padding
                        val paddingBottom = ta.getDimensionPixelSize(attr, 0)
                        // Using relative padding keeps the start, top and end padding and replaces
                        // only the bottom.
                        mText.setPaddingRelative(mText.paddingStart, mText.paddingTop, mText.paddingEnd, paddingBottom)
                    }
                    11 -> { // title top padding
                        val paddingTop = ta.getDimensionPixelSize(attr, 0)
                        mText.setPaddingRelative(mText.paddingStart, paddingTop, mText.paddingEnd, mText.paddingBottom)
                    }
                }
            }
            // The TypedArray is handed back here and must not be read after this call.
            ta.recycle()
        }
    }

    fun setDotVisible(b: Boolean) {
        // false sets the dot to GONE rather than INVISIBLE.
        mDot.isVisible = b
    }

    fun setActualImageResource(@DrawableRes newIcon: Int) {
        mIcon.setActualImageResource(newIcon)
    }

    fun setImageURI(uri: String?) {
        mIcon.setImageURI(uri)
    }

    fun setSubTitle(v: String?) {
        // Both null and "" hide the subtitle, and the old text stays in the hidden view.
        if (TextUtils.isEmpty(v)) {
            mSubTitle.isVisible = false
        } else {
            mSubTitle.isVisible = true
            mSubTitle.text = v
        }
    }

    fun setText(text: CharSequence?) {
        this.mText.text = text
    }

    fun setTextSize(size: Float) {
        // This setter takes sp units, unlike the XML path above, which applies pixels.
        this.mText.textSize = size
    }

    fun setText(@StringRes text: Int) {
        this.mText.setText(text)
    }
}
