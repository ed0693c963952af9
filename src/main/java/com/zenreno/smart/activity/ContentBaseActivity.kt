package com.zenreno.smart.activity

import android.os.Bundle

/**
 * Base of the Hilt screens that name their content, tag and back button as properties (the personal information
 * screen, kind 10, imports it as its `BaseActivity(kind)`): the content is [layoutResId], the screen's name in the
 * usage tracking is [screenTag], and with [isShowBackButton] the toolbar's back button goes back.
 */
abstract class ContentBaseActivity(kind: Int) : AppBaseActivity(kind) {

    abstract val screenTag: String

    abstract val layoutResId: Int

    open val isShowBackButton: Boolean = false

    override fun viewName(): String = screenTag

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutResId)
        if (isShowBackButton) setBackBtn()
    }
}
