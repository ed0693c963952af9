package errors

import com.zenreno.smart.ActivityDisplayUtil
import com.zenreno.smart.utils.AppUiUtils

/** The words for an error code of the IoT SDK's calls (AppUiUtils.errorCodeToStringRes; a code it does not know reads as a general failure). */
object SdkErrors {
    @JvmStatic
    fun getRRIoTSdkErrorString(code: String?): String =
        ActivityDisplayUtil.getCurrentHost().getString(AppUiUtils.errorCodeToStringRes(code?.toIntOrNull() ?: -1))
}
