package sharemedia

import com.facebook.react.bridge.ReadableMap
import com.zenreno.smart.refactor.ui.plugins.modules.ShareResourceSource
import reactutils.optString

/**
 * A media entry of a share request ({url, path, data}) as the list of sources the share takes;
 * null when the request has no such entry.
 */
fun ReadableMap?.toShareImagePath(): List<ShareResourceSource?>? {
    val map = this ?: return null
    return listOf(ShareResourceSource(map.optString("url"), map.optString("path"), map.optString("data")))
}
