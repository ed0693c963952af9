/*
 * Serves the page's generalJumpPage bridge call. It decodes the JSON payload into GeneralJumpInfo,
 * resolves it to a jump target through SplashScreen2, and, unless that target is NoJump, runs the
 * target's handler on the main thread against the fragment's activity. Every path, including a
 * decode or resolve failure, replies with an empty JSONObject.
 */
package com.zenreno.smart.fragment

import android.webkit.WebView
import com.zenreno.internal.common.util.JsonFormat
import com.zenreno.smart.container.web.JsFunction
import com.zenreno.smart.refactor.data.models.GeneralJumpInfo
import com.zenreno.smart.refactor.usecase.NoJump
import com.zenreno.smart.refactor.usecase.SplashScreen2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.nullable
import org.json.JSONObject

class GeneralJumpPageFunction(private val fragment: MallFragment) : JsFunction {

    override suspend fun handle(view: WebView, data: JSONObject): JSONObject? {
        try {
            val info = JsonFormat.decode(GeneralJumpInfo.serializer().nullable, data.toString())
            if (info != null) {
                val jumpTarget =
                    SplashScreen2(0L, info.type, "", info.jump, null).resolveJump()
                if (jumpTarget != NoJump) {
                    withContext(Dispatchers.Main) {
                        val activity = fragment.activity
                        // This is checked on the main thread because the fragment may have been
                        // detached, or its activity finished, while decoding ran. In that case the
                        // jump is dropped.
                        if (!fragment.isAdded || activity == null || activity.isFinishing || activity.isDestroyed) {
                            return@withContext
                        }
                        jumpTarget.jumpHandler(activity)
                    }
                }
            }
        } catch (e: Exception) {
            // Failures are only logged, so the page still gets the empty reply below.
            android.util.Log.i("MallFragment", "generalJumpPage exception ${e.message}")
        }
        return JSONObject()
    }
}
