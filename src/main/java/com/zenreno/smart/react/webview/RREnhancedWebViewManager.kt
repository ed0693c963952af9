/*
 * Extends the community WebView view manager so that each WebView can serve local resources
 * through per-view mappings, which arrive as a JSON string prop. Per-view state lives in two weak
 * maps keyed by the wrapper. One holds a mutable mappings holder that is shared with the
 * WebViewClient installed when event emitters are added. The other holds a queued source. Setting
 * a source only queues it, and the queue is flushed after the update transaction, so mappings from
 * the same update are already in the holder when the page loads.
 */
package com.zenreno.smart.react.webview

import com.facebook.react.bridge.ReadableMap
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewManagerDelegate
import com.facebook.react.uimanager.annotations.ReactProp
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.reactnativecommunity.webview.RNCWebViewManager
import com.reactnativecommunity.webview.RNCWebViewWrapper
import com.google.gson.JsonParser
import java.net.URI
import java.util.WeakHashMap

@ReactModule(name = RREnhancedWebViewManager.NAME)
class RREnhancedWebViewManager : RNCWebViewManager() {

  private val configs = WeakHashMap<RNCWebViewWrapper, MappingsHolder>()
  private val pendingSources = WeakHashMap<RNCWebViewWrapper, PendingSource>()
  private val enhancedDelegate: ViewManagerDelegate<RNCWebViewWrapper> =
    RREnhancedWebViewManagerDelegate(this)

  override fun getName(): String = NAME

  override fun getDelegate(): ViewManagerDelegate<RNCWebViewWrapper> = enhancedDelegate

  override fun addEventEmitters(reactContext: ThemedReactContext, view: RNCWebViewWrapper) {
    val webView = view.webView
    // The client gets the holder itself, not its current list, so later mapping updates reach it;
    // the source URL is read each time the lambda runs.
    webView.webViewClient = LocalResourceWebViewClient(
      configFor(view),
      { reactContext.sourceURL },
    )
  }

  override fun onAfterUpdateTransaction(view: RNCWebViewWrapper) {
    super.onAfterUpdateTransaction(view)
    // Calls the parent setNewSource directly, because this class's override would only queue the
    // value again; remove makes each queued source apply once.
    pendingSources.remove(view)?.let { super.setNewSource(view, it.value) }
  }

  override fun onDropViewInstance(view: RNCWebViewWrapper) {
    configs.remove(view)
    pendingSources.remove(view)
    super.onDropViewInstance(view)
  }

  // The source is applied in onAfterUpdateTransaction, after the mappings of the same update.
  override fun setNewSource(view: RNCWebViewWrapper, value: ReadableMap?) {
    pendingSources[view] = PendingSource(value)
  }

  @ReactProp(name = LOCAL_RESOURCE_MAPPINGS_PROP)
  fun setLocalResourceMappingsJson(view: RNCWebViewWrapper, value: String?) {
    val holder = configFor(view)
    val parsedMappings = if (value.isNullOrBlank()) {
      emptyList()
    } else {
      runCatching {
        val docElement = JsonParser.parseString(value)
        if (docElement !is JsonArray) return@runCatching emptyList<LocalResourceMapping>()

        val mappings = docElement.mapNotNull { element ->
          element.takeIf { it is JsonObject }?.asJsonObject?.let(ResourceMappingParser::parse)
        }

        // Reject the whole batch when duplicate keys are declared.
        if (mappings.distinctBy { it.key }.size != mappings.size) {
          emptyList()
        } else {
          mappings
        }
      }.getOrElse { emptyList() }
    }
    val currentMappings = holder.mappings
    // Equal lists stop here, so sending the same JSON again neither replaces the list nor reloads.
    if (currentMappings == parsedMappings) return

    holder.mappings = parsedMappings
    // Clearing the mappings never triggers a reload, and a reload happens only while the page is
    // on the local resource host.
    if (parsedMappings.isNotEmpty() && isLocalResourceUrl(view.webView.url)) {
      view.webView.reload()
    }
  }

  private fun configFor(view: RNCWebViewWrapper): MappingsHolder =
    configs.getOrPut(view) { MappingsHolder().apply { mappings = emptyList() } }

  private fun isLocalResourceUrl(url: String?): Boolean {
    // A null or malformed URL yields false, because the URI constructor's exception is caught.
    val uri = runCatching { url?.let(::URI) }.getOrNull() ?: return false
    return "https".equals(uri.scheme, ignoreCase = true)
      && "app-resources.example".equals(uri.host, ignoreCase = true)
  }

  companion object {
    const val NAME = "RREnhancedWebView"
    const val LOCAL_RESOURCE_MAPPINGS_PROP = "localResourceMappingsJson"
  }
}
