/*
 * Turns PasswordSetupFragment.handleEvent into a suspend function value bound to one fragment,
 * then dispatches each view-model event. A success event is routed by the fragment's argument
 * mode, and a MessageEvent becomes a toast.
 */
package com.zenreno.smart.refactor.ui.accounts.passwordsetup

import AppLogger.ActivityLauncher
import AppLogger.ToastUtils
import androidx.camera.core.impl.utils.executor.OooOOO0_2
import androidx.navigation.o0OoOo0_2
import com.zenreno.smart.R
import kotlin.jvm.internal.AdaptedFunctionReference

/**
 * Arity 2 counts the event plus the continuation that every suspend call takes.
 */
internal class HandleEventReference(boundReceiver: Any?) : AdaptedFunctionReference(
    2,
    boundReceiver,
    PasswordSetupFragment::class.java,
    "handleEvent",
    "handleEvent(Lcom/zenreno/smart/refactor/ui/accounts/passwordsetup/PasswordSetupViewModel\$Event;)V",
    4
), suspend (PasswordSetupViewModel.Event) -> Unit {

    override suspend fun invoke(event: PasswordSetupViewModel.Event) {
        // A bound receiver that is not a PasswordSetupFragment throws ClassCastException here.
        val fragment = receiver as PasswordSetupFragment
        when (event) {
            PasswordSetupSuccessEvent -> {
                val args = fragment.args

                val mode = args.mode
                // SetPasswordMode and any ThirdPartyLoginRequest call ActivityLauncher.launch with
                // a null second argument and then finish the host activity; a mode that matches no
                // branch does nothing.
                if (mode == SetPasswordMode
                    || mode is ThirdPartyLoginRequest
                ) {
                    ActivityLauncher.launch(fragment.requireActivity(), null)
                    fragment.requireActivity().finish()
                } else if (mode == ResetPasswordMode) {
                    //重设密码
                    fragment.showToast(R.string.password_change_successfully)
                    val navController: o0OoOo0_2 = OooOOO0_2.OooOOO(fragment)
                    // The action id follows fromPersonalSafety, and OooO0O0 runs only when OooOOO
                    // returns true for that id.
                    if (navController.OooOOO(
                            if (fragment.args.fromPersonalSafety) {
                                R.id.action_back_to_personal_safty
                            } else {
                                R.id.action_back_to_login
                            },
                            false,
                            false
                        )
                    ) {
                        navController.OooO0O0()
                    }
                }
            }

            is MessageEvent -> {
                ToastUtils.show(fragment, event.message)
            }
        }
    }
}
