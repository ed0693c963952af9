/*
 * Routes the local resource mappings prop to the manager's setter, turning any non-string value
 * into null, which parses to empty mappings, and passes every other prop to the generated
 * delegate.
 */
package com.zenreno.smart.react.webview

import com.facebook.react.viewmanagers.RNCWebViewManagerDelegate
import com.reactnativecommunity.webview.RNCWebViewWrapper

internal class RREnhancedWebViewManagerDelegate(
  private val manager: RREnhancedWebViewManager,
) : RNCWebViewManagerDelegate<RNCWebViewWrapper, RREnhancedWebViewManager>(manager) {
  override fun setProperty(view: RNCWebViewWrapper, propName: String, value: Any?) {
    if (propName == RREnhancedWebViewManager.LOCAL_RESOURCE_MAPPINGS_PROP) {
      manager.setLocalResourceMappingsJson(view, value as? String)
      return
    }

    super.setProperty(view, propName, value)
  }
}
