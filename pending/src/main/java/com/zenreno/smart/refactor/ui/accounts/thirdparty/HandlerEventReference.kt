/*
 * Turns the combined login and validate-code events for a ThirdPartyBindFragment into UI actions
 * on that fragment. It works as a suspend-callable reference to the fragment's handlerEvent.
 * invoke unwraps a CombinedLoginEvent or CombinedValidateCodeEvent and picks one action by the
 * inner event's type. The actions are launching the region picker, finishing the activity, showing
 * the agreement dialog or a message, starting a captcha coroutine, or navigating to password
 * setup. Event types not matched here do nothing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenreno.smart.refactor.ui.accounts.thirdparty

import activityoptions.ActivityOptionsFactory
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.resource.bitmap.o00Oo0_2
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.AppContextHolder
import com.zenreno.smart.refactor.extensions.FragmentExtensions
import com.zenreno.smart.refactor.ui.CombinedEvent
import com.zenreno.smart.refactor.ui.CombinedLoginEvent
import com.zenreno.smart.refactor.ui.CombinedValidateCodeEvent
import com.zenreno.smart.refactor.ui.accounts.passwordsetup.PasswordSetupParams
import com.zenreno.smart.refactor.usecase.AgreementRequiredEvent
import com.zenreno.smart.refactor.usecase.CaptchaSendEvent
import com.zenreno.smart.refactor.usecase.FinishLoginEvent
import com.zenreno.smart.refactor.usecase.ImageCaptchaEvent
import com.zenreno.smart.refactor.usecase.LoginCancelEvent
import com.zenreno.smart.refactor.usecase.LoginEvent
import com.zenreno.smart.refactor.usecase.LoginIdleEvent
import com.zenreno.smart.refactor.usecase.LoginPendingEvent
import com.zenreno.smart.refactor.usecase.LoginRegionEvent
import com.zenreno.smart.refactor.usecase.ResetPasswordEvent
import com.zenreno.smart.refactor.usecase.ShowMessageAction
import com.zenreno.smart.refactor.usecase.ValidateCodeEvent
import com.zenreno.smart.refactor.usecase.ValidateCodeMessageEvent
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.DebugConfig
import com.tencent.bugly.crashreport.CrashReport
import common.MessageHelper
import common.UiHelper
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendFunction
import kotlin.jvm.internal.AdaptedFunctionReference

/** Suspend reference to `ThirdPartyBindFragment.handlerEvent`, dispatching login and validate-code events. */
internal class HandlerEventReference(fragment: Any?)
    : AdaptedFunctionReference(2, fragment, ThirdPartyBindFragment::class.java, "handlerEvent", "handlerEvent(Lcom/zenreno/smart/refactor/ui/CombinedEvent;)V", 4),
    Function2<CombinedEvent<out LoginEvent, out ValidateCodeEvent>, Continuation<Unit>, Any?>,
    SuspendFunction {
    /**
     * Handles the event synchronously with no suspending calls, so continuation is never used and
     * the result is always Unit.
     */
    override fun invoke(
        event: CombinedEvent<out LoginEvent, out ValidateCodeEvent>,
        continuation: Continuation<Unit>
    ): Any? {
        // The receiver is the fragment passed to the constructor; any other object makes this cast
        // throw ClassCastException.
        val fragment = receiver as ThirdPartyBindFragment
        if (event is CombinedLoginEvent) {
            val loginEvent = event.value
            // Idle, pending and cancel states have no UI action here, so they skip every branch
            // below.
            if (loginEvent !is LoginIdleEvent && loginEvent !is LoginPendingEvent && loginEvent !is LoginCancelEvent) {
                val regionLauncher = fragment.regionLauncher
                if (loginEvent is LoginRegionEvent) {
                    val region = loginEvent.region
                    try {
                        // A failure while launching the region picker is caught below, so it does
                        // not propagate out of invoke.
                        regionLauncher.launch(region, ActivityOptionsFactory.create(AppContextHolder.getContext()))
                    } catch (e: Throwable) {
                        // Network and cancellation failures are expected; only other exceptions are reported
                        if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                            // Even for exceptions that pass the type checks, posting happens only
                            // in debug builds.
                            if (DebugConfig.isDebug) {
                                CrashReport.postCatchedException(e)
                            }
                        }
                        // The exception is then handed to o00Oo0_2.OooOoO0 with the tag
                        // rrRunCatching, whether or not it was posted.
                        o00Oo0_2.OooOoO0(e, "rrRunCatching", e)
                    }
                } else if (loginEvent == FinishLoginEvent) {
                    // Prepares the activity before finish() is called on it; both calls need the
                    // fragment to be attached, since requireActivity throws IllegalStateException
                    // otherwise.
                    UiHelper.prepareToFinish(fragment.requireActivity(), null)
                    fragment.requireActivity().finish()
                } else if (loginEvent is AgreementRequiredEvent) {
                    // Passes the region launcher and viewModel.onAgreementAccepted as bound
                    // references, so the dialog can call them later on this fragment's instances.
                    fragment.showAgreementDialog(regionLauncher::launch, loginEvent, fragment.viewModel::onAgreementAccepted)
                } else if (loginEvent is ShowMessageAction) {
                    MessageHelper.show(fragment, loginEvent.message)
                }
            }
        } else if (event is CombinedValidateCodeEvent) {
            val validateEvent = event.value
            if (validateEvent is CaptchaSendEvent) {
                // The captcha handler runs in its own coroutine in the fragment's lifecycle scope,
                // so invoke returns at once and that work is cancelled when the lifecycle is
                // destroyed.
                fragment.lifecycleScope.launch {
                    fragment.onCaptchaSend(validateEvent)
                }
            } else if (validateEvent is ValidateCodeMessageEvent) {
                MessageHelper.show(fragment, validateEvent.message)
            } else if (validateEvent is ResetPasswordEvent) {
                // Bind mode and password setup source come from the fragment's arguments, while
                // username, region and code come from the event.
                val isBindMode = fragment.bindArgs.isBindMode
                val setupParams = PasswordSetupParams(fragment.bindArgs.passwordSetupSource)
                val username = validateEvent.username
                val region = validateEvent.region
                val code = validateEvent.code
                FragmentExtensions.navigateSafely(
                    fragment,
                    PasswordSetupNavigation(0, region, setupParams, username, code, isBindMode)
                )
            } else if (validateEvent is ImageCaptchaEvent) {
                // Like the captcha send branch, this runs as a lifecycle-scoped coroutine instead
                // of inside invoke.
                fragment.lifecycleScope.launch {
                    fragment.onImageCaptcha(validateEvent)
                }
            }
        }
        return Unit
    }
}
