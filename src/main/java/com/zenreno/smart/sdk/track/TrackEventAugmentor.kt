/*
 * Single-method interface that maps one protobuf message to another.
 */
package com.zenreno.smart.sdk.track

import com.google.protobuf.GeneratedMessage

/**
 * 埋点事件装饰器。
 * 以 proto 消息为输入，完成转换并输出。
 */
interface TrackEventAugmentor {
    fun augment(message: GeneratedMessage): GeneratedMessage
}
