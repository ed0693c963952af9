/*
 * Keeps per-user plugin download bookkeeping and checks a downloaded file's RSA signature. State
 * and version persist through preferences keyed by the signed-in user's uid, so each user has
 * separate values. Verification streams the file body into a SHA256WithRSA verifier, then checks
 * the trailing 256 bytes against it.
 */
package com.zenreno.smart.model

import text.PathUtils
import concurrency.ControlStateResolver
import com.zenreno.smart.ActivityRouter
import com.zenreno.smart.sdk.SessionManager
import com.zenreno.smart.service.ServiceKeys
import com.zenreno.smart.utils.PreferenceProperty
import java.io.BufferedInputStream
import java.io.FileInputStream
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import kotlinx.coroutines.sync.Mutex
import events.MessageEvent

object PluginDownloadManager : IMallPluginDownloadManager {
    private val TAG = "RNMallPluginDownloadManager:"

    private val mDownloadingMutex: Mutex = ControlStateResolver.createMutex()

    /**
     * checkNotNull throws when the object first initializes if no user is signed in.
     */
    private val mCurrentUser = checkNotNull(SessionManager.getInstance().user)

    val PLUGIN_DIR: String = PathUtils.join(ActivityRouter.getApp().filesDir.absolutePath, "/plugin_v3/")

    private var mState by PreferenceProperty(
        PathUtils.join(mCurrentUser.uid, "@downloadState"),
        DownloadStates.DEFAULT
    ).apply { converter = MessageEvent(0) }
    private var mVersion by PreferenceProperty(PathUtils.join(mCurrentUser.uid, "@version"), 0)

    private var stateCallback: ((state: DownloadState) -> Unit)? = null

    // The last 256 bytes of the file are the RSA signature over everything before them.
    private fun verifyDownloadFiledge(file: String): Boolean {
        val data = ByteArray(1024)
        val hash = ByteArray(256)
        try {
            BufferedInputStream(FileInputStream(file)).use { bis ->
                val keySpec = X509EncodedKeySpec(ServiceKeys.publicKey)
                val keyFactory = KeyFactory.getInstance("RSA")
                val publicKey = keyFactory.generatePublic(keySpec)
                val sign = Signature.getInstance("SHA256WithRSA")
                sign.initVerify(publicKey)
                // available() is used as the total file length, since nothing has been read yet.
                var len = bis.available()
                while (len > 256) {
                    // Reads 1024-byte chunks until fewer than 1280 bytes remain, then stops at the
                    // signature. With 1536 bytes, it reads 1024 and then 512-256=256, leaving len
                    // at 256.
                    val lr = bis.read(data, 0, if (len < 1280) len - hash.size else 1024)
                    if (lr != -1) {
                        sign.update(data, 0, lr)
                        len -= lr
                    } else {
                        break
                    }
                }
                // A short final read means the signature is truncated, so verification fails.
                bis.read(hash).takeIf {
                    it == hash.size
                } ?: return false
                return sign.verify(hash)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }
}
