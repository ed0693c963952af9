package com.zenreno.smart.activity

import android.os.Bundle

/**
 * Base of the Hilt screens that name their content and log tag by functions (the Bluetooth pairing test screen,
 * kind 9 of AppBaseActivity; imported as the file's BaseActivity): the content is [getLayoutResId], the screen's
 * name in the usage tracking is [getLogTag]; an immersive screen draws under the status bar and gets its height
 * as top padding through [setTopPadding].
 */
abstract class LayoutBaseActivity(kind: Int) : AppBaseActivity(kind) {

    abstract fun getLayoutResId(): Int

    abstract fun getLogTag(): String

    open fun isImmersiveEnabled(): Boolean = true

    open fun setTopPadding(height: Int) {}

    override fun viewName(): String = getLogTag()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResId())
        if (isImmersiveEnabled()) {
            val id = resources.getIdentifier("status_bar_height", "dimen", "android")
            setTopPadding(if (id != 0) resources.getDimensionPixelSize(id) else 0)
        }
    }
}
