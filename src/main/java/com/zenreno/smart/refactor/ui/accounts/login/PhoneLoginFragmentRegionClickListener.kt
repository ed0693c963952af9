/*
 * Handles a click on the region row by launching regionChooserLauncher with an empty string array
 * and slide-in options built from the fragment's activity. Any Throwable from the launch is caught
 * and logged, including the failure of requireActivity when the fragment is detached. A click
 * therefore never passes a failure on to the caller.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import transition.ActivityAnimations
import android.view.View
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.ActivityRouter
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.DebugConfig
import com.tencent.bugly.crashreport.CrashReport
import java.util.concurrent.CancellationException

/**
 * リージョン選択ボタンのクリック処理。起動に失敗しても例外は投げず、報告のみ行う。
 */
internal class PhoneLoginFragmentRegionClickListener(private val fragment: PhoneLoginFragment) :
    (View) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") view: View) {
        try {
            fragment.regionChooserLauncher.launch(
                arrayOf<String>(),
                ActivityAnimations.slideInOptions(fragment.requireActivity())
            )
        } catch (e: Throwable) {
            // API エラーとキャンセル以外の例外だけをクラッシュレポートへ送る
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                if (DebugConfig.crashReportEnabled) {
                    CrashReport.postCatchedException(e)
                }
            }
            com.zenreno.smart.utils.LogUtils.e("rrRunCatching", e)
        }
    }
}
