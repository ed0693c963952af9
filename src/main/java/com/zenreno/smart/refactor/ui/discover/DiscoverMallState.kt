/*
 * Holds the discover mall screen's UI state as an immutable data class and passes isLoading up to
 * FlagHolder. Three helper methods work out which fallback view to show. The empty page and the
 * network-error page both need a finished first load, no loading, no sessions and no pending
 * agreement, so whenever showNetworkError is true showEmptyState is true as well. For example,
 * hasLoaded=true, isLoading=false, empty sessions and networkAvailable=false make both true, so
 * the network check has to come first. The token retry overlay instead needs sessions to be
 * present.
 */
package com.zenreno.smart.refactor.ui.discover

import com.zenreno.smart.refactor.ui.FlagHolder

/**
 * State for DiscoverMall screen
 */
data class DiscoverMallState(
    override val isLoading: Boolean,
    val networkAvailable: Boolean,
    /** 是否已完成首次数据加载尝试（成功或失败），用于控制空状态/网络错误页面的显示 */
    val hasLoaded: Boolean,
    val mallType: String,
    val sessions: List<Any>,
    val selectedIndex: Int,
    val signLatestAgreement: Boolean?,
    val errorCode: Int?,
    val exposedModuleKeys: Set<Any>,
    val isAgreementPending: Boolean,
    val isSecondaryPage: Boolean,
    val currentPageTitle: String,
    val currentPageUrl: String,
    val tokenLoadFailed: Boolean
) : FlagHolder(isLoading) {
    /** 首次加载完成但数据为空且非加载中 → 显示空白静态页 */
    fun showEmptyState(): Boolean = hasLoaded && !isLoading && sessions.isEmpty() && !isAgreementPending
    /** 首次加载完成但无网络且数据为空 → 显示无网络页 */
    fun showNetworkError(): Boolean = !networkAvailable && hasLoaded && !isLoading && sessions.isEmpty() && !isAgreementPending
    /** Token加载失败且页面已遮盖 → 在WebView遮罩层中显示重试按钮 */
    fun shouldShowTokenRetry(): Boolean = tokenLoadFailed && !isLoading && sessions.isNotEmpty() && !isAgreementPending

    /**
     * Prints under the label UiState and the key netWork instead of the class and property names,
     * listing every field.
     */
    override fun toString(): String =
        "UiState(isLoading=$isLoading, netWork=$networkAvailable, hasLoaded=$hasLoaded, mallType=$mallType, " +
            "sessions=$sessions, selectedIndex=$selectedIndex, signLatestAgreement=$signLatestAgreement, " +
            "errorCode=$errorCode, exposedModuleKeys=$exposedModuleKeys, isAgreementPending=$isAgreementPending, " +
            "isSecondaryPage=$isSecondaryPage, currentPageTitle=$currentPageTitle, currentPageUrl=$currentPageUrl, " +
            "tokenLoadFailed=$tokenLoadFailed)"
}
