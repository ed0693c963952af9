/*
 * Two hooks a page implements to learn when it appears or disappears.
 */
package com.zenreno.smart.refactor.ui.inbox

/*
 * 定义专门处理页面显示和隐藏的协议来监听fragment的显示隐藏情况
 */
interface VisibilityAware {
    fun onPageAppear()
    fun onPageDisappear()
}
