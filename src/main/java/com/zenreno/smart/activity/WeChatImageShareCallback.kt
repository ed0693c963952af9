/*
 * Sends an image to WeChat through the open SDK as a FileProvider content URI inside an image
 * message, after granting WeChat read access. A null path or a finishing activity does nothing.
 */
package com.zenreno.smart.activity

import android.content.Intent
import android.net.Uri

import androidx.core.content.FileProvider

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI

import java.io.File

import kotlin.jvm.internal.Lambda

internal class WeChatImageShareCallback(
    private val activity: ActualBrowserVideoActivity,
    private val api: IWXAPI,
    private val which: Int
) : Lambda<Unit>(1), (String?) -> Unit {
    override fun invoke(str: String?) {
        val imageFile: String? = str
        if (imageFile != null && !activity.isFinishing) {
            val uri: Uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", File(imageFile))
            val imgObj = WXImageObject()
            // imagePath holds the content URI string, not a file system path.
            imgObj.imagePath = uri.toString()

            val msg = WXMediaMessage()
            msg.mediaObject = imgObj

            val req = SendMessageToWX.Req()
            req.message = msg
            // A which value of 0 targets a chat session, and any other value, such as 1, targets
            // the timeline.
            req.scene = if (which == 0) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
            // Granted before sendReq so WeChat can read the URI.
            activity.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            api.sendReq(req)
        }
    }
}
