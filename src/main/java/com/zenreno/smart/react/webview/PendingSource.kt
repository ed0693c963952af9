package com.zenreno.smart.react.webview

import com.facebook.react.bridge.ReadableMap

/**
 * 包装 [ReadableMap]，用于暂存待应用的 source，直到属性更新事务结束后再设置。
 */
data class PendingSource(val value: ReadableMap?)
