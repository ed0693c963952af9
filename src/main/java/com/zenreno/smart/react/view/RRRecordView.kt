/*
 * Relays AudioRecordModule listener callbacks to JS as view events. Each event is tagged with the
 * surface id from the React context and this view's id, so the context must be a ReactContext.
 */
package com.zenreno.smart.react.view

import android.content.Context
import android.view.View
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.UIManagerHelper
import com.zenreno.smart.react.mapv2.view.MapEvent
import com.zenreno.smart.react.module.AudioRecordModule
import app.util2.AppUtils

class RRRecordView @JvmOverloads constructor(
  context: Context
) : View(context), AudioRecordModule.Listener {

  /**
   * Wraps the volume level in a new map under the volume key.
   */
  override fun onVolumeChanged(volume: Int) {
    val reactContext = context as ReactContext
    val surfaceId = UIManagerHelper.getSurfaceId(reactContext)
    val map = Arguments.createMap()
    map.putInt("volume", volume)
    AppUtils.dispatchViewEvent(
      this,
      MapEvent(surfaceId, id, map, 4)
    )
  }

  /**
   * The module's result map is forwarded as the payload without change.
   */
  override fun onRecordFinished(map: WritableMap) {
    val reactContext = context as ReactContext
    val surfaceId = UIManagerHelper.getSurfaceId(reactContext)
    AppUtils.dispatchViewEvent(
      this,
      MapEvent(surfaceId, id, map, 3)
    )
  }
}
