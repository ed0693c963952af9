/*
 * Kinds of failure a retry is issued for, one per cause.
 */
package com.zenreno.smart.refactor.ui.discover

/**
 * 重试场景标识，用于区分不同失败原因的重试操作
 */
enum class RetryScene {
    NetworkError,
    TokenLoadFailed,
    GeneralError
}
