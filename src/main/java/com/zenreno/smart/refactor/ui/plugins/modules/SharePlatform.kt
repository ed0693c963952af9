/*
 * Lists three share platforms, each with a string key, and looks a platform up by that key.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

enum class SharePlatform(val key: String) {
  WECHAT("WECHAT"),
  WECHAT_MOMENTS("WECHAT_MOMENTS"),
  SYSTEM("SYSTEM");

  companion object {
    /**
     * Keys match regardless of case, so "wechat" yields WECHAT; a null or unknown key returns
     * null.
     */
    fun find(key: String?): SharePlatform? {
      return SharePlatform.values().find { s ->
        key?.equals(s.key, true) == true
      }
    }
  }
}
