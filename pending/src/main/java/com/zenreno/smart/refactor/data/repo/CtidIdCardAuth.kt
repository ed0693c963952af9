package com.zenreno.smart.refactor.data.repo

import android.app.Activity
import cn.wh.auth.WAuthService
import cn.wh.auth.bean.WParams
import com.zenreno.smart.refactor.data.models.ThirdPartyLoginPlatform
import kotlinx.coroutines.suspendCancellableCoroutine

// Starts the CTID identity card authorization and resumes with the result delivered to the callback.
internal suspend fun getIdCardAuthData(
    bizSeq: String,
    context: Activity
): ThirdPartyLoginPlatform.CTID {
    // The continuation goes to WAuthCallback, which must resume it once. Cancelling the coroutine
    // does not itself stop the authorization service.
    return suspendCancellableCoroutine { continuation ->
        WAuthService(
            context,
            WParams("YOUR_CTID_ORG_ID", "YOUR_CTID_APP_ID", bizSeq, 0)
        ).getAuthResult(WAuthCallback(context, continuation, bizSeq))
    }
}
