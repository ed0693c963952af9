package com.zenreno.smart.refactor.ui.accounts.passwordsetup

import kotlinx.coroutines.flow.FlowCollector

/**
 * 将上游的flow值用 (T) -> R 的 lambda 进行映射后传递给下游
 * @param T 上游flow的泛型参数
 * @param R 下游flow的泛型参数
 * @param downstream 下游flow数据收集器
 * @param transform 映射函数
 */
class MappingCollector<T, R>(
    private val downstream: FlowCollector<R>,
    private val transform: (T) -> R

) : FlowCollector<T>{

    override suspend fun emit(value: T) {
        // If transform throws, the exception propagates to the upstream emit call and downstream
        // receives nothing.
        val r = transform(value)
        downstream.emit(r)
    }

}
