/*
 * Bundles a region, the user's agreement info, the latest agreement data and two untyped callbacks
 * for agree and decline. It passes a fixed dialog key and the number 3 to SplashDialog.
 */
package com.zenreno.smart.refactor.ui.splash

import com.zenreno.smart.refactor.data.models.AppAgreementLatest
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.data.models.UserAgreementInfoV2

class UserAgreementUpdateDialog(
    val region: Region,
    val userAgreements: UserAgreementInfoV2,
    val latestAgreements: AppAgreementLatest,
    val onAgree: Function1<*, *>,
    val onDecline: Function1<*, *>
) : SplashDialog("dialog_user_agreement_update", 3)
