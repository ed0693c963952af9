/*
 * Card widget that inflates a fixed layout into itself, looks up its icon, title and content
 * views, and then applies optional XML attributes. The constructors pass a null attribute set
 * through unchanged, which skips all attribute handling. After construction, the title can be
 * changed through setTitle.
 */
package com.zenreno.smart.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.zenreno.smart.R

import callbacks.UnbindDialogListener

open class SimpleCardSingle : ConstraintLayout {
    lateinit var mTitle:TextView
    lateinit var mIcon:ImageView
    lateinit var extraView:View

    companion object{
        const val defaultIndex = 0
    }

    constructor(context: Context, set: AttributeSet?):this(context,set,0)

    constructor(context: Context, attrs:AttributeSet?,defStyleAttr:Int):super(context,attrs,defStyleAttr){

        // attachToRoot is true, so the inflated views become children of this card; the
        // findViewById calls below rely on that.
        LayoutInflater.from(context).inflate(R.layout.layout_simple_card,this,true)

        mIcon = findViewById(R.id.icon_iv)

        mTitle = findViewById(R.id.title_tv)

        extraView = findViewById(R.id.content_layout)

        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.SimpleCard)
            // Only the attributes actually set in XML are visited, so views for absent attributes
            // keep their layout defaults.
            val n = array.indexCount
            for (i in 0 until n){
                val attr = array.getIndex(i)
                // Cases match positions in the SimpleCard styleable array; index 0 is the icon, 3
                // the title, and all others are ignored.
                when(attr){
                    defaultIndex ->{
                        val resId = array.getResourceId(attr,0)
                        // getResourceId returns the default 0 when no resource resolves, so in
                        // that case the icon is hidden rather than left empty.
                        if (resId!=0) {
                            mIcon.setImageResource(resId)
                            mIcon.visibility = VISIBLE
                        }else{
                            mIcon.visibility = GONE
                        }
                    }
                    3 -> {
                        val titleText = array.getText(attr)
                        mTitle.text = titleText
                        // The listener runs after the title has been laid out, and it only runs
                        // when the title attribute is present.
                        mTitle.post(UnbindDialogListener(this,23))
                    }

                    else -> {}
                }
            }
            // The typed array comes from a shared pool, so it must be recycled once every index
            // has been read.
            array.recycle()
        }
    }

    fun setTitle(@StringRes res:Int){
        mTitle.setText(res)
    }

    /**
     * Accessibility services treat the whole card as a button.
     */
    override fun getAccessibilityClassName(): CharSequence {
        return Button::class.java.getName()
    }

}
