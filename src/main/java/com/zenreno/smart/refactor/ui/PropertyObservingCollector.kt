package com.zenreno.smart.refactor.ui

import kotlin.reflect.KProperty1
import kotlinx.coroutines.flow.FlowCollector

/**
 * 包装一个 [FlowCollector]，将发射的值先经过指定的
 * [KProperty1.getter] 转换后再向下游发射。
 *
 * @param T 原始值的类型（必须是目标属性所属类的子类型）。
 * @param R 被观察属性的值类型。
 * @param collector 最终的数据接收方。
 * @param property 要读取的属性引用。
 */
class PropertyObservingCollector<T : Any, R : Any?>(
    val collector: FlowCollector<R>,
    val property: KProperty1<T, R>,
) : FlowCollector<T> {

    /**
     * Each upstream value produces exactly one downstream emit. Equal property values are passed
     * on again, not skipped.
     */
    override suspend fun emit(value: T) {
        val observed = property.get(value)
        collector.emit(observed)
    }
}
