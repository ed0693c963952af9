/*
 * Routes events from three sources, wrapped in a Combined3Event, to actions on the
 * PhoneLoginFragment. The three sources are login, the phone-login view model and code validation.
 * The wrapper subtype decides which source's event type its value is cast to, and the event's
 * concrete type then picks the action. An action posts a fragment event, calls session or
 * navigation helpers, or launches an SMS verification coroutine on the fragment's lifecycleScope.
 * Wrapper or event types that no branch matches are ignored.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import androidx.lifecycle.lifecycleScope
import com.zenreno.smart.refactor.data.models.ThirdPartyLoginPlatform
import com.zenreno.smart.refactor.extensions.postEvent
import com.zenreno.smart.refactor.ui.Combined3Event
import com.zenreno.smart.refactor.ui.NavigateToCtidEvent
import com.zenreno.smart.refactor.ui.ShowMessageEvent
import com.zenreno.smart.refactor.ui.ViewEvent
import com.zenreno.smart.refactor.ui.accounts.passwordsetup.PasswordSetupArgs
import com.zenreno.smart.refactor.usecase.AgreementRequiredEvent
import com.zenreno.smart.refactor.usecase.CaptchaSendEvent
import com.zenreno.smart.refactor.usecase.ErrorResult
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
import kotlinx.coroutines.launch
import util.Navigator
import util.SessionManager

/**
 * Handles the combined login, phone-login and code-validation events of [PhoneLoginFragment].
 */
internal class PhoneLoginEventHandler(
    private val receiver: PhoneLoginFragment
) : suspend (Combined3Event<out LoginEvent, out PhoneLoginViewModel.Event, out ValidateCodeEvent>) -> Unit {

    override suspend fun invoke(event: Combined3Event<out LoginEvent, out PhoneLoginViewModel.Event, out ValidateCodeEvent>) {
        when (event) {
            is ViewEvent<*> -> {
                // A ViewEvent is taken to carry a LoginEvent; any other value makes this cast
                // throw ClassCastException.
                val loginEvent = event.value as LoginEvent
                when (loginEvent) {
                    is LoginIdleEvent -> {
                        // The platform is nullable; null, like WECHAT, falls through to an empty
                        // branch and nothing happens.
                        val thirdPartyLoginPlatform: ThirdPartyLoginPlatform? = loginEvent.platform
                        when (thirdPartyLoginPlatform) {
                            is ThirdPartyLoginPlatform.FACEBOOK -> {
                                // A Facebook login with no email (null or "") restarts third-party
                                // login with the flag set to true, while one with an email goes to
                                // password setup using that email.
                                if (thirdPartyLoginPlatform.email.isNullOrEmpty()) {
                                    receiver.postEvent(LaunchThirdPartyLogin(thirdPartyLoginPlatform, true))
                                } else {
                                    receiver.postEvent(
                                        PasswordSetupEvents.create(
                                            PasswordSetupArgs(thirdPartyLoginPlatform),
                                            thirdPartyLoginPlatform.email
                                        )
                                    )
                                }
                            }
                            is ThirdPartyLoginPlatform.GOOGLE -> {
                                // Google goes straight to password setup with its email, with no
                                // empty check.
                                receiver.postEvent(
                                    PasswordSetupEvents.create(
                                        PasswordSetupArgs(thirdPartyLoginPlatform),
                                        thirdPartyLoginPlatform.email
                                    )
                                )
                            }
                            is ThirdPartyLoginPlatform.WECHAT -> {}
                            else -> {}
                        }
                    }
                    is LoginPendingEvent -> {
                        val platform: ThirdPartyLoginPlatform = loginEvent.platform
                        // A pending login relaunches third-party login with the flag false, unlike
                        // the Facebook retry above.
                        receiver.postEvent(LaunchThirdPartyLogin(platform, false))
                    }
                    is LoginRegionEvent -> {
                        receiver.launchAgreement(loginEvent.region)
                    }
                    is LoginCancelEvent -> {
                        // The cancelled login's username and password are posted back as account
                        // input; LoginAccountInput takes the password first.
                        val email = loginEvent.username
                        receiver.postEvent(
                            LoginAccountInput(loginEvent.password, email)
                        )
                    }
                    // FinishLoginEvent is matched by equality rather than by type.
                    FinishLoginEvent -> {
                        // The session is signed out before the activity finishes; both calls need
                        // the fragment attached, or requireActivity throws IllegalStateException.
                        SessionManager.signOut(receiver.requireActivity(), null)
                        receiver.requireActivity().finish()
                    }
                    is AgreementRequiredEvent -> {
                        // Delegates to the fragment, handing it the event and phoneLoginViewModel.
                        receiver.handleAgreementRequired(
                            receiver,
                            loginEvent,
                            receiver.phoneLoginViewModel
                        )
                    }
                    else -> {
                        // Any other LoginEvent is shown only if it is an ErrorResult; everything
                        // else is dropped.
                        if (loginEvent is ErrorResult) {
                            Navigator.showMessage(receiver, loginEvent.message)
                        }
                    }
                }
            }
            is ShowMessageEvent<*> -> {
                // A ShowMessageEvent is taken to carry a ValidateCodeEvent.
                val validateCodeEvent = event.value as ValidateCodeEvent
                when (validateCodeEvent) {
                    is CaptchaSendEvent -> {
                        // The captcha flow runs in its own coroutine on lifecycleScope, so invoke
                        // returns without waiting and the flow is cancelled when the fragment's
                        // lifecycle is destroyed.
                        receiver.lifecycleScope.launch {
                            SmsVerificationFlow.handleCaptchaSend(receiver, validateCodeEvent)
                        }
                    }
                    is ShowMessageAction -> {
                        Navigator.showMessage(receiver, validateCodeEvent.message)
                    }
                    is ResetPasswordEvent -> {}
                    is ImageCaptchaEvent -> {
                        // The image-captcha flow is also launched separately; ResetPasswordEvent
                        // and unknown events do nothing.
                        receiver.lifecycleScope.launch {
                            SmsVerificationFlow.handleImageCaptcha(receiver, validateCodeEvent)
                        }
                    }
                    else -> {}
                }
            }
            is NavigateToCtidEvent<*> -> {
                // A NavigateToCtidEvent is taken to carry a PhoneLoginViewModel.Event; only
                // ThirdPartyLoginArgs reaches the delegate.
                val phoneEvent = event.value as PhoneLoginViewModel.Event
                if (phoneEvent is ThirdPartyLoginArgs) {
                    receiver.channelPhoneLoginDelegate.handle(phoneEvent)
                }
            }
            else -> {}
        }
    }
}
