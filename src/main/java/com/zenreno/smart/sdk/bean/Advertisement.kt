/*
 * Ad model that parses its extra string on demand into an Extra, caches it in param, and reads
 * action and url from it; getPicPath builds a per-ad file path.
 */
package com.zenreno.smart.sdk.bean

import android.content.Context
import androidx.annotation.Keep
import com.zenreno.smart.sdk.SdkUtils
import java.io.File
import kotlin.jvm.Transient

@Keep
class Advertisement {
    var id: Long = 0
    var endTime: Long = 0
    var type: String = ""
    var expired : Boolean = false
    var content: String? = null
    var name: String? = null
    var subTitle: String? = null
    var title: String? = null
    var imgUrls: List<Image>? = null
    var extra: String? = null
    /**
     * Caches the parse of extra and is transient, so serializers that honor the JVM flag skip it;
     * once set, a later change to extra is not parsed again.
     */
    @Transient
    var param: Extra? = null
    val action: String?
        get() {
            // The local copy lets the nullable var smart-cast to non-null.
            val extra = extra
            if (extra != null) {
                if (param == null) {
                    param = Extra(extra)
                }
                return param?.action
            }
            return null
        }
    val url: String?
        get() {
            val extra = extra
            if (extra != null) {
                if (param == null) {
                    param = Extra(extra)
                }
                // A missing url key gives null; any other value becomes text through toString.
                val v = param?.getParam("url") ?: return null
                return v.toString()
            }
            return null
        }

    companion object {
        const val FORM_SPLASH_SCREEN_IMAGE = "IMAGE"
        const val FORM_SPLASH_SCREEN_VIDEO = "VIDEO"
        const val TYPE_SPLASH_SCREEN = "SPLASH_SCREEN"
        const val TYPE_FLOATING_ICON = "FLOATING_ICON"
        const val TYPE_H5_SURVEY = "H5_SURVEY"
        const val ACTION_H5_LINKE = "H5_LINK"
    }
}

/**
 * For id 42 this gives <filesDir>/ad/42.
 */
fun Advertisement.getPicPath(context: Context = SdkUtils.appContext): String =
    "${context.filesDir.absolutePath}${File.separator}ad/${id}"
