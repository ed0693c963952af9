/*
 * Card widget like the single card, with a subtitle and a sub-content line added. The constructor
 * inflates the layout, binds five views and maps SimpleCard attribute indices onto them. Indices 1
 * and 2 are routed through setSubContent and setSubTitle, so the same show/hide rule applies from
 * both XML and code. A null attribute set leaves each view as the layout defines it.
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

class SimpleCardWithSub : ConstraintLayout {
    lateinit var mTitle:TextView
    lateinit var mIcon:ImageView
    lateinit var extraView:View
    //extraSub 子标题
    lateinit var mSubTitle:TextView
    lateinit var mSubContent:TextView

    constructor(context: Context, set: AttributeSet?):this(context,set,0)

    constructor(context: Context, attrs:AttributeSet?,defStyleAttr:Int):super(context,attrs,defStyleAttr){

        // The root is attached, so the findViewById lookups below search the inflated children.
        LayoutInflater.from(context).inflate(R.layout.layout_simple_card_sub,this,true)

        mIcon = findViewById(R.id.icon_iv)

        mTitle = findViewById(R.id.title_tv)

        extraView = findViewById(R.id.content_layout)

        mSubTitle = findViewById(R.id.tv_subTitle)
        mSubContent = findViewById(R.id.tv_subContent)

        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.SimpleCard)
            val n = array.indexCount
            for (i in 0 until n){
                val attr = array.getIndex(i)
                // Index 0 sets or hides the icon, 3 sets the title, 1 feeds the sub-content and 2
                // the subtitle; any other index is skipped.
                when(attr){
                    0 ->{
                        val resId = array.getResourceId(attr,0)
                        // A resource id of 0 means no usable drawable, so the icon is set to GONE.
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
                    }
                    1->{
                        val subContentText = array.getText(1)
                        setSubContent(subContentText.toString())
                    }
                    2->{
                        val subTitleText = array.getText(2)
                        setSubTitle(subTitleText.toString())
                    }
                    else -> {}
                }
            }
            // The array is returned to its pool after the loop and must not be read again.
            array.recycle()
        }
    }
    fun setTitle(@StringRes res:Int){
        mTitle.setText(res)
    }

    /**
     * Reports the card to accessibility services as a button.
     */
    override fun getAccessibilityClassName(): CharSequence {
        return Button::class.java.getName()
    }

    /**
     * Null or empty input hides the subtitle and leaves its old text in place; for example, ""
     * gives GONE, and "Info" shows it with that text.
     */
    fun setSubTitle(subTitle:String?){
        if (subTitle.isNullOrEmpty()){
            mSubTitle.visibility = GONE
        }else{
            mSubTitle.visibility = VISIBLE
            mSubTitle.text = subTitle
        }
    }

    /**
     * Uses the same rule as setSubTitle: an empty or null value collapses the line so it takes no
     * space, and any other value makes it visible.
     */
    fun setSubContent(subContent:String?){
        if (subContent.isNullOrEmpty()){
            mSubContent.visibility = GONE
        }else{
            mSubContent.visibility = VISIBLE
            mSubContent.text = subContent
        }
    }
}
