/*
 * Share content kinds, each paired with a lowercase string key.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

/**
 * 分享内容类型
 *
 * @property key 类型对应的key
 */
enum class ShareContentType(val key: String) {
    TEXT("text"),
    IMAGE("image"),
    VIDEO("video"),
    WEBPAGE("webpage")
}
